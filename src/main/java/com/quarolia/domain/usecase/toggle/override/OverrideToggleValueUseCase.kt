/*
 * Passes a Boolean override value for a toggle key to the manager's overrideValue, a separate path
 * from overrideToggle used by OverrideFeatureToggleUseCase.
 */
package com.quarolia.domain.usecase.toggle.override

import com.quarolia.domain.interfaces.FeatureToggleOverrideManager
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class OverrideToggleValueUseCase : KoinComponent {
    private val featureToggleOverrideManager: FeatureToggleOverrideManager by inject()

    operator fun invoke(toggleKey: String, value: Boolean) {
        featureToggleOverrideManager.overrideValue(toggleKey, value)
    }
}
