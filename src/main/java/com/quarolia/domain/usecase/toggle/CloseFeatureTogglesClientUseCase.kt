/*
 * Wraps the injected FeatureToggleManager's close call as an invokable use case.
 */
package com.quarolia.domain.usecase.toggle

import com.quarolia.domain.interfaces.FeatureToggleManager
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class CloseFeatureTogglesClientUseCase : KoinComponent {
    /**
     * Koin resolves this lazily, on the first invoke.
     */
    private val featureToggleManager: FeatureToggleManager by inject()

    operator fun invoke() = featureToggleManager.close()
}
