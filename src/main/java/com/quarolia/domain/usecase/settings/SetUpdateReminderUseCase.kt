/*
 * Passes a reminder value to the settings repository and returns whatever its setter returns.
 */
package com.quarolia.domain.usecase.settings

import com.quarolia.domain.repository.SettingsRepository
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class SetUpdateReminderUseCase : KoinComponent {

    /**
     * Injected lazily from Koin.
     */
    private val settingsRepository by inject<SettingsRepository>()

    operator fun invoke(value: Long) =
        settingsRepository.setUpdateReminder(value)
}
