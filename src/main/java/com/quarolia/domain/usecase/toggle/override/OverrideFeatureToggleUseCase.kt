/*
 * Sets a Boolean override for a feature toggle key by handing the key and value to the injected
 * override manager's overrideToggle, as a suspending call.
 */
package com.quarolia.domain.usecase.toggle.override

import com.quarolia.domain.interfaces.FeatureToggleOverrideManager
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class OverrideFeatureToggleUseCase : KoinComponent {
    private val featureToggleOverrideManager: FeatureToggleOverrideManager by inject()

    suspend operator fun invoke(featureToggleKey: String, value: Boolean) {
        featureToggleOverrideManager.overrideToggle(featureToggleKey, value)
    }
}
