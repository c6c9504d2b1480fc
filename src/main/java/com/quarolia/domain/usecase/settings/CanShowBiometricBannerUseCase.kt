/*
 * Returns the settings repository's answer on whether the biometric banner may be shown, via a
 * lazily Koin-injected repository.
 */
package com.quarolia.domain.usecase.settings

import com.quarolia.domain.repository.SettingsRepository
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class CanShowBiometricBannerUseCase : KoinComponent {
	private val settingsRepository: SettingsRepository by inject()

	operator fun invoke(): Boolean {
		return settingsRepository.canShowBiometricBanner()
	}
}
