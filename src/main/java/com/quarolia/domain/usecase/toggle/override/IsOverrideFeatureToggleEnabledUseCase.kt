/*
 * Reports whether a toggle key has an override by passing the key to the override manager and
 * returning its answer unchanged.
 */
package com.quarolia.domain.usecase.toggle.override

import com.quarolia.domain.interfaces.FeatureToggleOverrideManager
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class IsOverrideFeatureToggleEnabledUseCase : KoinComponent {
    /**
     * Koin resolves this lazily on first use, so the manager must be registered before invoke
     * runs.
     */
    private val featureToggleOverrideManager: FeatureToggleOverrideManager by inject()

    operator fun invoke(toggleKey: String): Boolean =
        featureToggleOverrideManager.isToggleOverride(toggleKey)
}
