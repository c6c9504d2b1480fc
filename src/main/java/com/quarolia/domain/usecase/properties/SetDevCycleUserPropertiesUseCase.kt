/*
 * Classifies the user from their settings into a numeric user type and sends it to the
 * feature-toggle manager as the userType custom property.
 */
package com.quarolia.domain.usecase.properties

import com.quarolia.domain.interfaces.FeatureToggleManager
import com.quarolia.domain.usecase.settings.GetUserSettingsUseCase
import org.koin.core.component.KoinComponent

class SetDevCycleUserPropertiesUseCase(
    private val featureToggleManager: FeatureToggleManager,
    private val getUserSettingsUseCase: GetUserSettingsUseCase,
) : KoinComponent {
    suspend operator fun invoke() {
        val userSettings = getUserSettingsUseCase()

        // Organization wins over premium: an organization user gets 2 whether premium or not;
        // otherwise non-premium gives 0 and premium gives 1.
        val userType = when {
            userSettings.isOrganization -> B2B_USER_TYPE
            !userSettings.isPremium -> B2C_FREEMIUM_USER_TYPE
            else -> B2C_PREMIUM_USER_TYPE
        }

        featureToggleManager.setCustomProperty(mapOf(USER_TYPE_PROPERTY to userType))
    }

    companion object {
        private const val B2B_USER_TYPE = 2
        private const val B2C_FREEMIUM_USER_TYPE = 0
        private const val B2C_PREMIUM_USER_TYPE = 1
        private const val USER_TYPE_PROPERTY = "userType"
    }
}
