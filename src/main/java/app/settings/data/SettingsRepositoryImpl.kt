/*
 * Stores app settings, flags and scheduling timestamps in a key-value preference store, one key
 * per setting, and passes filled feedback forms to a review manager. Most members are plain reads
 * and writes, and each getter supplies its own default for an unset key. A few members combine
 * values: the device identifier is created the first time it is needed, the biometric banner flag
 * is cleared on read, and feedback readiness joins a start count, a given flag and a next-review
 * time written by dismissFeedbackForm. NPS delay state is kept as an enum name string.
 */
package app.settings.data

import Dd.c_2
import Dd.d_2
import Dd.l_2
import Dd.a
import Dd.b
import autolock.AutoLockDurations
import com.quarolia.domain.interfaces.NLReviewManager
import com.quarolia.domain.interfaces.Preferences
import com.quarolia.domain.repository.SettingsRepository
import com.quarolia.domain.usecase.nps.DelayNPSFeedbackUseCase
import com.quarolia.domain.util.currentTimeInMillis
import java.util.UUID

class SettingsRepositoryImpl(private val preferences: Preferences, private val reviewManager: NLReviewManager) :
    SettingsRepository {

    /**
     * An empty stored value counts as absent. In that case a random UUID is generated and saved,
     * so later calls return that same identifier.
     */
    override fun getDeviceIdentifier(): String {
        var deviceId = preferences.getString(KEY_DEVICE_IDENTIFIER)
        if (deviceId.isEmpty()) {
            deviceId = UUID.randomUUID().toString()
            preferences.setString(KEY_DEVICE_IDENTIFIER, deviceId)
        }
        return deviceId
    }

    override fun enableAnonymousUsageData(enable: Boolean) {
        preferences.setBoolean(KEY_SEND_ANONYMOUS_USAGE_DATA, enable)
    }

    override fun enableSpecialOffer(enable: Boolean) {
        preferences.setBoolean(KEY_SHOW_SPECIAL_OFFER, enable)
    }

    override fun enableShowRootDialog(enable: Boolean) {
        preferences.setBoolean(KEY_SHOW_ROOT_DIALOG, enable)
    }

    /**
     * Unset toggles read as true here and in the other enable or allow getters, except screen
     * capture and biometric, which read as false.
     */
    override fun isAnonymousUsageDataEnabled(): Boolean = preferences.getBoolean(KEY_SEND_ANONYMOUS_USAGE_DATA, true)

    override fun canShowSpecialOffer(): Boolean = preferences.getBoolean(KEY_SHOW_SPECIAL_OFFER, true)

    override fun canShowRootDialog(): Boolean = preferences.getBoolean(KEY_SHOW_ROOT_DIALOG, true)

    override fun allowOperationMobileNetwork(allow: Boolean) {
        preferences.setBoolean(KEY_ALLOW_OPERATION_MOBILE_NETWORK, allow)
    }

    override fun isOperationMobileNetworkAllowed(): Boolean = preferences.getBoolean(KEY_ALLOW_OPERATION_MOBILE_NETWORK, true)

    override fun enableAutoSync(enable: Boolean) {
        preferences.setBoolean(KEY_AUTO_SYNC, enable)
    }

    override fun isAutoSyncEnabled(): Boolean = preferences.getBoolean(KEY_AUTO_SYNC, true)

    override fun enableSyncNotify(enable: Boolean) {
        preferences.setBoolean(KEY_SYNC_NOTIFY, enable)
    }

    override fun isSyncNotifyEnabled(): Boolean = preferences.getBoolean(KEY_SYNC_NOTIFY, true)

    override fun allowScreenCapture(allow: Boolean) {
        preferences.setBoolean(KEY_ALLOW_SCREEN_CAPTURE, allow)
    }

    override fun isScreenCaptureAllowed(): Boolean = preferences.getBoolean(KEY_ALLOW_SCREEN_CAPTURE, false)

    override fun enableBiometric(enable: Boolean) {
        preferences.setBoolean(KEY_ENABLE_BIOMETRIC, enable)
    }

    override fun isBiometricEnabled(): Boolean = preferences.getBoolean(KEY_ENABLE_BIOMETRIC, false)

    /**
     * Reads and then clears the banner flag, so after the first call every later call returns
     * false. The flag is cleared even when biometric is already enabled and this call returns
     * false.
     */
    override fun canShowBiometricBanner(): Boolean {
        val showBanner = preferences.getBoolean(KEY_BIOMETRIC_BANNER, true)
        preferences.setBoolean(KEY_BIOMETRIC_BANNER, false)

        return showBanner && !isBiometricEnabled()
    }

    override fun setAutoLockTimer(timer: Long) = preferences.setLong(KEY_AUTO_LOCK, timer)

    override fun getAutoLockTimer() = preferences.getLong(KEY_AUTO_LOCK, AutoLockDurations.DEFAULT)

    /**
     * The stored count rises by one per call; isFeedbackFormReady needs it to reach three.
     */
    override fun increaseAppStartedCount() {
        val count = preferences.getInt(KEY_APP_STARTED_COUNT)
        preferences.setInt(KEY_APP_STARTED_COUNT, count + 1)
    }

    override fun dismissFeedbackForm() {
        val now = d_2.a()
        val offset = l_2.b(0)

        // Schedule the next review prompt
        val newTime = c_2.a(now.a, 1, offset).toLong()

        // isFeedbackFormReady returns false until the current time reaches the value stored here.
        preferences.setLong(KEY_NEXT_APP_REVIEW, newTime)
    }

    override fun isFeedbackFormReady(): Boolean {
        // All three checks must hold: at least three recorded starts, no form given yet, and a
        // next-review time not in the future. An unset next-review time defaults to now, so it
        // never blocks. For example, a count of 3, no form given and no stored time give true,
        // while a count of 2 gives false.
        val isAppStartedMoreThanOnce = preferences.getInt(KEY_APP_STARTED_COUNT) >= 3
        val feedbackGivenTime = preferences.getBoolean(KEY_IN_APP_REVIEW_GIVEN)
        val nextReviewTime = preferences.getLong(KEY_NEXT_APP_REVIEW, currentTimeInMillis())

        return isAppStartedMoreThanOnce && !feedbackGivenTime && nextReviewTime <= currentTimeInMillis()
    }

    override fun feedbackFormFilled(feedback: String, rating: Int) {
        // The given flag is written before the review is sent, so readiness turns false even if
        // sending fails, and nothing here clears the flag again.
        preferences.setBoolean(KEY_IN_APP_REVIEW_GIVEN, true)
        reviewManager.sendInAppReview(feedback, rating)
    }

    override fun setUpdateReminder(time: Long) {
        preferences.setLong(KEY_UPDATE_DIALOG_REMINDER_TIMESTAMP, time)
    }

    override fun getUpdateReminder(): Long {
        // Zero when no reminder has been set.
        return preferences.getLong(KEY_UPDATE_DIALOG_REMINDER_TIMESTAMP, 0L)
    }

    override fun isBiometricPaused(): Boolean {
        return preferences.getBoolean(KEY_BIOMETRIC_PAUSED, false)
    }

    override fun setBiometricPaused(paused: Boolean) {
        preferences.setBoolean(KEY_BIOMETRIC_PAUSED, paused)
    }

    override fun setNextNPSShowTimestamp(timestamp: Long) {
        preferences.setLong(KEY_NPS_DELAY_SHOW_TIMESTAMP, timestamp)
    }

    override fun getNextNPSShowTimestamp(): Long {
        // Unlike the other getters, this one passes no default, so an unset key yields whatever
        // the preference store returns by default.
        return preferences.getLong(KEY_NPS_DELAY_SHOW_TIMESTAMP)
    }

    override fun getLastDelayState(): DelayNPSFeedbackUseCase.UserDelay {
        // The enum name is stored as a string. An unset, unknown or renamed value fails valueOf
        // and is read as Unknown.
        val delayState = preferences.getString(KEY_NPS_DELAY_STATE)
        return try {
            DelayNPSFeedbackUseCase.UserDelay.valueOf(delayState)
        } catch (ex: Exception) {
            DelayNPSFeedbackUseCase.UserDelay.Unknown
        }
    }

    override fun setLastDelayState(userDelay: DelayNPSFeedbackUseCase.UserDelay) {
        preferences.setString(KEY_NPS_DELAY_STATE, userDelay.name)
    }

    /**
     * These strings are the stored keys, so changing one orphans the values already saved under
     * the old key.
     */
    companion object {
        private const val KEY_DEVICE_IDENTIFIER = "KEY_DEVICE_IDENTIFIER"
        private const val KEY_SEND_ANONYMOUS_USAGE_DATA = "sendAnonymousUsageDataKey"
        private const val KEY_SHOW_SPECIAL_OFFER = "showSpecialOfferKey"
        private const val KEY_SHOW_ROOT_DIALOG = "showRootDialogKey"
        private const val KEY_ALLOW_OPERATION_MOBILE_NETWORK = "allowOperationMobileNetworkKey"
        private const val KEY_AUTO_SYNC = "autoSyncKey"
        private const val KEY_SYNC_NOTIFY = "syncNotifyKey"
        private const val KEY_ALLOW_SCREEN_CAPTURE = "allowScreenCapture"
        private const val KEY_ENABLE_BIOMETRIC = "allowBiometric"
        private const val KEY_BIOMETRIC_BANNER = "BIOMETRIC_BANNER"
        private const val KEY_APP_STARTED_COUNT = "APP_STARTED_COUNT"
        private const val KEY_NEXT_APP_REVIEW = "NEXT_APP_REVIEW"
        private const val KEY_IN_APP_REVIEW_GIVEN = "FILLED_RATING_FORM"
        private const val KEY_AUTO_LOCK = "AUTO_LOCK"
        private const val KEY_UPDATE_DIALOG_REMINDER_TIMESTAMP = "reminderTimestampKey"
        private const val KEY_BIOMETRIC_PAUSED = "pauseBiometric"
        private const val KEY_NPS_DELAY_SHOW_TIMESTAMP = "NPS_DELAY_TIMESTAMP"
        private const val KEY_NPS_DELAY_STATE = "NPS_DELAY"

    }
}
