/*
 * Reports whether an app update exists and whether it must be forced. Whether an update exists
 * comes from the update manager, while the force flag comes from a feature toggle picked by user
 * type.
 */
package com.quarolia.domain.usecase.update

import com.quarolia.domain.interfaces.FeatureToggle
import com.quarolia.domain.interfaces.UpdateManager
import com.quarolia.domain.model.AppUpdateAvailability
import com.quarolia.domain.usecase.toggle.IsFeatureToggleEnabledUseCase
import com.quarolia.domain.usecase.token.GetLocalCurrentUserUseCase

class IsUpdateAvailableUseCase(
    private val isFeatureToggleEnabledUseCase: IsFeatureToggleEnabledUseCase,
    private val getLocalCurrentUserUseCase: GetLocalCurrentUserUseCase,
    private val updateManager: UpdateManager,
) {
    suspend operator fun invoke(): AppUpdateAvailability {
        // A failed user lookup becomes null instead of an error, so it selects the B2C toggle, as
        // does any non-business user.
        val currentUser = kotlin.runCatching { getLocalCurrentUserUseCase() }.getOrNull()
        val isForceUpdate = isFeatureToggleEnabledUseCase(
            if (currentUser?.isBusinessUser() == true) {
                FeatureToggle.FORCE_UPDATE_B2B
            } else {
                FeatureToggle.FORCE_UPDATE_B2C
            }
        )
        return AppUpdateAvailability(
            isUpdateAvailable = updateManager.isUpdateAvailable(),
            isForceUpdate = isForceUpdate,
        )
    }
}
