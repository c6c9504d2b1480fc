/*
 * Passes the screen-capture flag to the Koin-injected settings repository, which is resolved
 * lazily at first invocation.
 */
package com.quarolia.domain.usecase.settings

import com.quarolia.domain.repository.SettingsRepository
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class AllowScreenCaptureUseCase : KoinComponent {
	private val settingsRepository: SettingsRepository by inject()

	operator fun invoke(enable: Boolean) {
		settingsRepository.allowScreenCapture(enable)
	}
}
