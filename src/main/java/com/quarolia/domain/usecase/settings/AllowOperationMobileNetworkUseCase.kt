/*
 * Forwards the mobile-network permission flag to a settings repository resolved lazily through
 * Koin on first use.
 */
package com.quarolia.domain.usecase.settings

import com.quarolia.domain.repository.SettingsRepository
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class AllowOperationMobileNetworkUseCase : KoinComponent {
	private val settingsRepository: SettingsRepository by inject()

	operator fun invoke(allow: Boolean) {
		settingsRepository.allowOperationMobileNetwork(allow)
	}
}
