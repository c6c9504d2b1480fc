/*
 * Returns the general override value for a toggle key from the injected
 * FeatureToggleOverrideManager.
 */
package com.quarolia.domain.usecase.toggle.override

import com.quarolia.domain.interfaces.FeatureToggleOverrideManager
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class GetOverrideToggleValueUseCase : KoinComponent {
    private val featureToggleOverrideManager: FeatureToggleOverrideManager by inject()

    /**
     * GetOverrideToggleFeaturesUseCase calls this for toggles that are not value toggles.
     */
    operator fun invoke(toggleKey: String) = featureToggleOverrideManager.getOverrideValue(toggleKey)
}
