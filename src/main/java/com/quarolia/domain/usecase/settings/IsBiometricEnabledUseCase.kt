/*
 * Reports whether biometrics are enabled, asking the settings repository afresh on each call.
 */
package com.quarolia.domain.usecase.settings

import com.quarolia.domain.repository.SettingsRepository

class IsBiometricEnabledUseCase(
    private val settingsRepository: SettingsRepository
) {

    operator fun invoke(): Boolean =
        settingsRepository.isBiometricEnabled()
}
