/*
 * Reads a toggle's current value from the injected FeatureToggleManager through an invokable use
 * case.
 */
package com.quarolia.domain.usecase.toggle

import com.quarolia.domain.interfaces.FeatureToggle
import com.quarolia.domain.interfaces.FeatureToggleManager
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class GetFeatureToggleValueUseCase : KoinComponent {
    private val featureToggleManager: FeatureToggleManager by inject()

    /**
     * Koin resolves the manager on the first call, and the result type is inferred from
     * getValueOf.
     */
    operator fun invoke(toggle: FeatureToggle) = featureToggleManager.getValueOf(toggle)
}
