package com.quarolia.domain.usecase.rating

import com.quarolia.domain.repository.SettingsRepository
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class IsFeedbackFormReadyUseCase : KoinComponent {
	/**
	 * Resolved lazily through Koin, so construction does not need the repository to be registered.
	 */
	private val settingsRepository by inject<SettingsRepository>()

	// The feedback form is currently always reported as not ready.
	operator fun invoke(): Boolean {
		return false
	}
}
