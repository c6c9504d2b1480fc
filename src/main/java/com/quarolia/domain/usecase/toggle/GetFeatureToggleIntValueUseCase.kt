/*
 * Reads a toggle's integer value from the injected FeatureToggleManager through an invokable use
 * case.
 */
package com.quarolia.domain.usecase.toggle

import com.quarolia.domain.interfaces.FeatureToggle
import com.quarolia.domain.interfaces.FeatureToggleManager
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class GetFeatureToggleIntValueUseCase : KoinComponent {
    private val featureToggleManager: FeatureToggleManager by inject()

    /**
     * The result type is whatever getIntValueOf returns, inferred here.
     */
    operator fun invoke(toggle: FeatureToggle) = featureToggleManager.getIntValueOf(toggle)
}
