/*
 * Answers whether screen capture is allowed by asking the settings repository on every call.
 */
package com.quarolia.domain.usecase.settings

import com.quarolia.domain.repository.SettingsRepository
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class IsScreenCaptureEnabledUseCase : KoinComponent {

    /**
     * Koin resolves this lazily, on first use.
     */
    private val settingsRepository by inject<SettingsRepository>()

    operator fun invoke(): Boolean =
        settingsRepository.isScreenCaptureAllowed()
}
