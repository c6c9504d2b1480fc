/*
 * Wraps the manager's suspending fetchToggles as an invokable use case.
 */
package com.quarolia.domain.usecase.toggle

import com.quarolia.domain.interfaces.FeatureToggleManager
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class FetchFeatureTogglesUseCase : KoinComponent {
    private val featureToggleManager: FeatureToggleManager by inject()

    /**
     * Must be called from a coroutine, and returns Unit whatever fetchToggles yields.
     */
    suspend operator fun invoke() {
        featureToggleManager.fetchToggles()
    }
}
