/*
 * Maps the integer value of the TEST_APP_UPDATE feature toggle to an AppTestUpdateAvailability.
 * The result tells whether the app counts as a test build and whether the instant update dialog is
 * enabled.
 */
package com.quarolia.domain.usecase.update

import com.quarolia.domain.interfaces.FeatureToggle
import com.quarolia.domain.model.AppTestUpdateAvailability
import com.quarolia.domain.usecase.toggle.GetFeatureToggleIntValueUseCase

class IsTestUpdateAvailableUseCase(
    val getFeatureToggleIntValueUseCase: GetFeatureToggleIntValueUseCase
) {

    operator fun invoke(): AppTestUpdateAvailability {
        // Example: a value of 1 sets both flags to true, while 2 marks a test app without the
        // dialog.
        return when (getFeatureToggleIntValueUseCase.invoke(FeatureToggle.TEST_APP_UPDATE)) {
            1 -> AppTestUpdateAvailability(
                    isTestApp = true,
                    isInstantUpdateDialogEnabled = true
            )
            2 -> AppTestUpdateAvailability(isTestApp = true, isInstantUpdateDialogEnabled = false)
            // A value of 0, or any other value including a negative one, sets both flags to false,
            // so unrecognised toggle values switch test updates off.
            0 -> AppTestUpdateAvailability(isTestApp = false, isInstantUpdateDialogEnabled = false)
            else -> AppTestUpdateAvailability(isTestApp = false, isInstantUpdateDialogEnabled = false)
        }
    }

}
