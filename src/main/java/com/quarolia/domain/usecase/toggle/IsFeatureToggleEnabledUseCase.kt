/*
 * Answers whether a given toggle is enabled by asking the injected FeatureToggleManager.
 */
package com.quarolia.domain.usecase.toggle

import com.quarolia.domain.interfaces.FeatureToggle
import com.quarolia.domain.interfaces.FeatureToggleManager
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class IsFeatureToggleEnabledUseCase : KoinComponent {
    private val featureToggleManager: FeatureToggleManager by inject()

    /**
     * Nothing is cached here, so each call asks the manager again.
     */
    operator fun invoke(toggle: FeatureToggle) = featureToggleManager.isEnabled(toggle)
}
