/*
 * Returns the stored update-reminder value as a Long from a settings repository that Koin injects
 * lazily.
 */
package com.quarolia.domain.usecase.settings

import com.quarolia.domain.repository.SettingsRepository
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class GetUpdateReminderUseCase : KoinComponent {
	private val settingsRepository: SettingsRepository by inject()

	operator fun invoke(): Long {
		return settingsRepository.getUpdateReminder()
	}
}
