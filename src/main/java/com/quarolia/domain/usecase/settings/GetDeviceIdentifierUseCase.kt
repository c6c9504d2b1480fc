/*
 * Returns the device identifier string held by the settings repository, which Koin injects lazily
 * on first call.
 */
package com.quarolia.domain.usecase.settings

import com.quarolia.domain.repository.SettingsRepository
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class GetDeviceIdentifierUseCase : KoinComponent {
	private val settingsRepository: SettingsRepository by inject()

	operator fun invoke(): String {
		return settingsRepository.getDeviceIdentifier()
	}
}
