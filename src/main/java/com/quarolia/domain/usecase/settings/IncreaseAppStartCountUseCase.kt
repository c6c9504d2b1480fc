package com.quarolia.domain.usecase.settings

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import com.quarolia.domain.repository.SettingsRepository

/**
 * Wraps the repository's app-start counter so callers need no repository reference.
 */
class IncreaseAppStartCountUseCase : KoinComponent {

    // Injeta o repositório via Koin.
    private val settingsRepository: SettingsRepository by inject()

    /**
     * Each call increments the count once; calling it twice per start counts twice.
     */
    operator fun invoke() {
        // Delega a chamada para o repositório.
        settingsRepository.increaseAppStartedCount()
    }
}
