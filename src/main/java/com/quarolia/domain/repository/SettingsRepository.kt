package com.quarolia.domain.repository

import com.quarolia.domain.usecase.nps.DelayNPSFeedbackUseCase

/**
 * This interface defines abstraction to get/edit configuration settings.
 */
@SuppressWarnings("TooManyFunctions")
interface SettingsRepository {

    /**
     * Each setting comes as a pair of a setter and a getter.
     */
    fun allowScreenCapture(allow: Boolean)
    fun isScreenCaptureAllowed(): Boolean

    fun enableBiometric(enable: Boolean)
    fun isBiometricEnabled(): Boolean

    /**
     * A separate check from isBiometricEnabled, so the banner can be hidden while biometrics stay
     * off.
     */
    fun canShowBiometricBanner(): Boolean

    fun isFeedbackFormReady(): Boolean

    fun isOperationMobileNetworkAllowed(): Boolean
    fun allowOperationMobileNetwork(allow: Boolean)

    fun enableAutoSync(enable: Boolean)
    fun isAutoSyncEnabled(): Boolean

    fun enableSyncNotify(enable: Boolean)
    fun isSyncNotifyEnabled(): Boolean

    fun feedbackFormFilled(feedback: String, rating: Int)

    fun dismissFeedbackForm()

    /**
     * Kept apart from the enabled flag, so biometrics can pause without losing the user's choice.
     */
    fun isBiometricPaused(): Boolean
    fun setBiometricPaused(paused: Boolean)

    fun increaseAppStartedCount()

    /**
     * Stores the last delay option picked for the NPS feedback prompt.
     */
    fun getLastDelayState(): DelayNPSFeedbackUseCase.UserDelay
    fun setLastDelayState(userDelay: DelayNPSFeedbackUseCase.UserDelay)

    fun enableShowRootDialog(enable: Boolean)

    /**
     * Checks whether the root dialog can be shown.
     *
     * @return True if the dialog can be shown, False otherwise
     */
    fun canShowRootDialog(): Boolean
    /**
     * A time stamp for the next NPS prompt, held as a Long.
     */
    fun getNextNPSShowTimestamp(): Long
    fun setNextNPSShowTimestamp(timestamp: Long)

    fun getUpdateReminder(): Long
    fun setUpdateReminder(time: Long)
    fun getAutoLockTimer(): Long
    fun setAutoLockTimer(timer: Long)

    /**
     * Read-only; callers can not set it.
     */
    fun getDeviceIdentifier(): String

    fun enableSpecialOffer(enable: Boolean)
    fun canShowSpecialOffer(): Boolean

    fun enableAnonymousUsageData(enable: Boolean)
    fun isAnonymousUsageDataEnabled(): Boolean
}
