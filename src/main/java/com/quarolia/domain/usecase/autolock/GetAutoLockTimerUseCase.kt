/*
 * Returns the auto-lock timer as the settings repository reports it; the repository is resolved
 * lazily from Koin on first call.
 */
package com.quarolia.domain.usecase.autolock

import com.quarolia.domain.repository.SettingsRepository
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class GetAutoLockTimerUseCase : KoinComponent {

    private val settingsRepository by inject<SettingsRepository>()

    operator fun invoke() = settingsRepository.getAutoLockTimer()
}
