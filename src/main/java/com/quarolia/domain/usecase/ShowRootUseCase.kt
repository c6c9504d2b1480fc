/*
 * Wraps the injected settings repository: invoke forwards the root-dialog flag, and canShow
 * returns the repository's canShowRootDialog answer.
 */
package com.quarolia.domain.usecase

import com.quarolia.domain.repository.SettingsRepository
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class ShowRootUseCase : KoinComponent {
    /**
     * Koin resolves this lazily, so a missing binding fails on first use rather than at
     * construction.
     */
    private val settingsRepository: SettingsRepository by inject()

    operator fun invoke(value: Boolean) {
        settingsRepository.enableShowRootDialog(value)
    }

    fun canShow(): Boolean {
        return settingsRepository.canShowRootDialog()
    }
}
