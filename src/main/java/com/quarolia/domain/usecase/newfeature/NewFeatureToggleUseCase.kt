/*
 * Asks the injected repository which feature modal should be shown and returns that answer
 * unchanged; the call suspends.
 */
package com.quarolia.domain.usecase.newfeature

import com.quarolia.domain.repository.FeatureModal
import com.quarolia.domain.repository.NewFeatureRepository
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

public class NewFeatureToggleUseCase : KoinComponent {
    private val newFeatureRepository:NewFeatureRepository by inject()

    public suspend operator fun invoke():FeatureModal {
        return newFeatureRepository.getModalToShow()
    }
}
