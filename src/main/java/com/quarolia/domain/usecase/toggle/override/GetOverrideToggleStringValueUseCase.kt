/*
 * Fetches a string override for a toggle key from the injected FeatureToggleOverrideManager.
 */
package com.quarolia.domain.usecase.toggle.override

import com.quarolia.domain.interfaces.FeatureToggleOverrideManager
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class GetOverrideToggleStringValueUseCase : KoinComponent {
    private val featureToggleOverrideManager: FeatureToggleOverrideManager by inject()

    /**
     * GetOverrideToggleFeaturesUseCase turns a null result from here into an empty string.
     */
    operator fun invoke(toggleKey: String) = featureToggleOverrideManager.getOverrideStringValue(toggleKey)
}
