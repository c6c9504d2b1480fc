/*
 * Builds the settings snapshot shown to the user by combining the locally stored user, the remote
 * service list and MFA state, persisted toggles from the settings repository, and legal links.
 * invoke loads the services first, derives the expiration date and premium flag from active
 * services, reports subscription status to analytics, and pushes the premium flag to
 * setUserPremiumUseCase before reading the remaining settings. Failures in the service list, MFA
 * lookup and analytics are logged and replaced with fallbacks; the other calls are not caught
 * here.
 */
package com.quarolia.domain.usecase.settings

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import logging.IconLog
import com.quarolia.domain.analytics.interfaces.B2BStatusAnalytics
import com.quarolia.domain.model.MFAState
import com.quarolia.domain.model.settings.Appearance
import com.quarolia.domain.model.settings.UserSettings
import com.quarolia.domain.model.user.CurrentUserService
import com.quarolia.domain.repository.SettingsRepository
import com.quarolia.domain.repository.UserRepository
import com.quarolia.domain.usecase.analytics.b2b.B2BStatusAnalyticsUseCase
import com.quarolia.domain.usecase.analytics.filemanagement.SendSubscriptionStatusEventUseCase
import com.quarolia.domain.usecase.legal.GetPrivacyPolicyLinkUseCase
import com.quarolia.domain.usecase.legal.GetTermsOfServiceLinkUseCase
import com.quarolia.domain.usecase.premium.SetUserPremiumUseCase
import com.quarolia.domain.usecase.token.GetLocalCurrentUserUseCase

/**
 * Every collaborator except setUserPremiumUseCase defaults to a new instance, so callers must
 * always supply that one.
 */
class GetUserSettingsUseCase(
    private val getLocalCurrentUserUseCase: GetLocalCurrentUserUseCase = GetLocalCurrentUserUseCase(),
    private val sendSubscriptionStatusEventUseCase: SendSubscriptionStatusEventUseCase = SendSubscriptionStatusEventUseCase(),
    private val b2BStatusAnalyticsUseCase: B2BStatusAnalyticsUseCase = B2BStatusAnalyticsUseCase(),
    private val getPrivacyPolicyLinkUseCase: GetPrivacyPolicyLinkUseCase = GetPrivacyPolicyLinkUseCase(),
    private val getTermsOfServiceLinkUseCase: GetTermsOfServiceLinkUseCase = GetTermsOfServiceLinkUseCase(),
    private val setUserPremiumUseCase: SetUserPremiumUseCase,
) : KoinComponent {

    // Injeção por campo usando delegate
    private val settingsRepository: SettingsRepository by inject()
    /**
     * Both repositories are resolved lazily from Koin on first access, so Koin must be started
     * before invoke runs.
     */
    private val userRepository: UserRepository by inject()

    companion object {
        // Reported as the subscription status for non-business users when no active service is
        // found.
        private const val NON_B2B_FREE = "free"
    }

    /**
     * On failure the empty list makes the expiration fall back to an empty string and isPremium
     * false.
     */
    private suspend fun getCurrentUserServices(): List<CurrentUserService> =
        try {
            userRepository.getRemoteCurrentUserServices()
        } catch (e: Exception) {
            IconLog.logger.log("Failed to load user services!")
            emptyList()
        }

    /**
     * An MFA lookup failure is reported as MFA disabled rather than aborting the whole settings
     * load.
     */
    private suspend fun getCurrentMFAState() =
        try {
            userRepository.getMFAState()
        } catch (e: Exception) {
            IconLog.logger.log("Failed to load MFA State!")
            MFAState(isEnabled = false)
        }

    suspend operator fun invoke(): UserSettings {
        val user = getLocalCurrentUserUseCase()
        val listServices = getCurrentUserServices()
        // Organization users take the organization's expiration date, others the active service's
        val expireDate = user.organizationUser?.let { it.organization.expirationDate ?: "" }
            ?: listServices.extractExpireDate()
        try {
            // Send Analytics for Premium events
            val subscriptionType = listServices.firstOrNull { it.active }?.subscriptionType
            // Analytics and legal links branch on isBusinessUser, while isOrganization below comes
            // from organizationUser, so the two can disagree.
            if (user.isBusinessUser) {
                val typeTier: B2BStatusAnalytics.Companion.Tier =
                    when (subscriptionType?.lowercase() ?: "") {
                        B2BStatusAnalytics.Companion.Tier.PREMIUM.label -> {
                            B2BStatusAnalytics.Companion.Tier.PREMIUM
                        }
                        B2BStatusAnalytics.Companion.Tier.FREE.label -> {
                            B2BStatusAnalytics.Companion.Tier.FREE
                        }
                        else -> {
                            B2BStatusAnalytics.Companion.Tier.UNKNOWN
                        }
                    }
                b2BStatusAnalyticsUseCase(typeTier)
            } else {
                sendSubscriptionStatusEventUseCase(subscriptionType ?: NON_B2B_FREE)
            }
        } catch (e: Exception) {
            IconLog.logger.log("Failed to send update!")
        }
        val email = user.email
        // Premium status comes from the service list even when the expiration came from the
        // organization.
        val isPremium = listServices.verifyIfIsPremium()
        // Update the user's premium status
        setUserPremiumUseCase(isPremium)
        val isB2BUser = user.organizationUser != null
        val clientVersion = ""
        // Appearance is always SYSTEM here rather than read from the settings repository.
        val defaultTheme = Appearance.SYSTEM
        val isMFAEnabled = getCurrentMFAState().isEnabled
        val isAnonymousUsageDataEnabled = settingsRepository.isAnonymousUsageDataEnabled()
        val isOperationMobileNetworkAllowed = settingsRepository.isOperationMobileNetworkAllowed()
        val isBiometricEnabled = settingsRepository.isBiometricEnabled()
        val isScreenCaptureAllowed = settingsRepository.isScreenCaptureAllowed()
        val autoLockTimer = settingsRepository.getAutoLockTimer()
        val termsOfServiceLink = getTermsOfServiceLinkUseCase(user.isBusinessUser)
        val privacyPolicyLink = getPrivacyPolicyLinkUseCase(user.isBusinessUser)
        return UserSettings(
            email = email,
            isPremium = isPremium,
            isOrganization = isB2BUser,
            expiration = expireDate,
            appearance = defaultTheme,
            multiFactorAuthenticationEnabled = isMFAEnabled,
            biometricEnabled = isBiometricEnabled,
            allowOperationOverMobileNetwork = isOperationMobileNetworkAllowed,
            sendAnonymousUsageData = isAnonymousUsageDataEnabled,
            allowScreenCapture = isScreenCaptureAllowed,
            timer = autoLockTimer,
            termsOfServiceLink = termsOfServiceLink,
            privacyPolicyLink = privacyPolicyLink
        )
    }

    /**
     * For example, services [inactive, active] give true; an empty list gives false.
     */
    private fun List<CurrentUserService>.verifyIfIsPremium(): Boolean = this.any { it.active }

    /**
     * For example, with [inactive expiring A, active expiring B] the result is B; no active
     * service or a null expiresAt gives "".
     */
    private fun List<CurrentUserService>.extractExpireDate(): String {
        return this.firstOrNull { it.active }?.expiresAt ?: ""
    }
}
