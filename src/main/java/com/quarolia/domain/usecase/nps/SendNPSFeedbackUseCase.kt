/*
 * Sends NPS feedback text and score through the NPS manager, tagged with a user type and
 * subscription tier derived from the local current user and their settings. Dependencies are
 * fetched on first use, and any exception is logged rather than reaching the caller.
 */
package com.quarolia.domain.usecase.nps

import Qg.a
import Qg.b
import bh.a
import com.quarolia.domain.interfaces.NPSManager
import com.quarolia.domain.interfaces.logs.LogHelper
import com.quarolia.domain.repository.UserRepository
import com.quarolia.domain.usecase.settings.GetUserSettingsUseCase

class SendNPSFeedbackUseCase : Qg.a_2 {

    // Dependencies are resolved lazily from the root scope
    private val logger by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().a.b.a(null, null, LogHelper::class) as LogHelper
    }
    private val npsManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().a.b.a(null, null, NPSManager::class) as NPSManager
    }
    private val userRepository by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().a.b.a(null, null, UserRepository::class) as UserRepository
    }
    private val userSettingsUseCase by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().a.b.a(null, null, GetUserSettingsUseCase::class) as GetUserSettingsUseCase
    }

    suspend operator fun invoke(feedback: String, score: Int) {
        try {
            val currentUser = userRepository.getLocalCurrentUser()
            val isBusinessUser = currentUser.isBusinessUser()

            // Business users are B2B with the business tier even when premium; others are B2C,
            // then premium or freemium by the settings flag, e.g. a premium non-business user
            // sends B2C and PREMIUM.
            val userType = if (isBusinessUser) {
                NPSManager.UserType.B2B
            } else {
                NPSManager.UserType.B2C
            }

            // Settings are loaded even for business users, whose tier ignores them.
            val userSettings = userSettingsUseCase()
            val userSubType =
                if (isBusinessUser) {
                    NPSManager.SubscriptionType.BUISNESS
                } else if (userSettings.isPremium) {
                    NPSManager.SubscriptionType.PREMIUM
                } else {
                    NPSManager.SubscriptionType.FREEMIUM
                }

            npsManager.sendNPSFeedback(feedback, userSubType, userType, score)
        } catch (e: Exception) {
            logger.e("[NPS] Failed to send NPS Feedback", e)
        }
    }
}
