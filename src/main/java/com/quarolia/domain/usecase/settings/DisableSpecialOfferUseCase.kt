/*
 * Turns the special offer off by passing false to the settings repository's enable call, returning
 * Unit.
 */
package com.quarolia.domain.usecase.settings

import com.quarolia.domain.repository.SettingsRepository
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class DisableSpecialOfferUseCase : KoinComponent {
	private val settingsRepository: SettingsRepository by inject()

	operator fun invoke() {
		return settingsRepository.enableSpecialOffer(false)
	}
}
