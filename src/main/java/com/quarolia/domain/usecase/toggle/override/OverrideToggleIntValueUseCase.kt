/*
 * Stores an Int override value for a toggle key by delegating to the injected override manager;
 * nothing is validated or transformed here.
 */
package com.quarolia.domain.usecase.toggle.override

import com.quarolia.domain.interfaces.FeatureToggleOverrideManager
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class OverrideToggleIntValueUseCase : KoinComponent {
    private val featureToggleOverrideManager: FeatureToggleOverrideManager by inject()

    operator fun invoke(toggleKey: String, value: Int) {
        featureToggleOverrideManager.overrideIntValue(toggleKey, value)
    }
}
