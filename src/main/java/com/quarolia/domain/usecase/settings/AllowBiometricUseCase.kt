/*
 * Saves the biometric preference, then reports it through an analytics event.
 */
package com.quarolia.domain.usecase.settings

import com.quarolia.domain.repository.SettingsRepository
import com.quarolia.domain.usecase.analytics.managesettings.SendBiometricsEventUseCase

class AllowBiometricUseCase(private val settingsRepository: SettingsRepository) {

    operator fun invoke(enable: Boolean) {
        settingsRepository.enableBiometric(enable)

        // A throwing save skips this event, since it runs second.
        SendBiometricsEventUseCase().invoke(enable)
    }
}
