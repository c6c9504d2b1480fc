/*
 * Saves a new auto-lock timer and reports it to analytics.
 */
package com.quarolia.domain.usecase.autolock

import com.quarolia.domain.repository.SettingsRepository
import com.quarolia.domain.usecase.analytics.managesettings.SendAutoLockEventUseCase
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class SetAutoLockTimerUseCase(
    private val sendAutoLockEventUseCase: SendAutoLockEventUseCase = SendAutoLockEventUseCase()
) :
    KoinComponent {

    private val settingsRepository by inject<SettingsRepository>()

    operator fun invoke(timer: Long) {
        // The analytics event is sent before saving, so it fires even if the repository write
        // throws.
        sendAutoLockEventUseCase.invoke(timer)
        settingsRepository.setAutoLockTimer(timer)
    }
}
