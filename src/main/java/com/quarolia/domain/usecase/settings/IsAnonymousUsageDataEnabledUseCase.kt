/*
 * Exposes the stored anonymous-usage-data preference as a single-call use case, reading it from
 * the Koin-injected SettingsRepository on every invocation.
 */
package com.quarolia.domain.usecase.settings

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import com.quarolia.domain.repository.SettingsRepository

class IsAnonymousUsageDataEnabledUseCase : KoinComponent {

    // Injeta o repositório via Koin.
    private val settingsRepository: SettingsRepository by inject()

    operator fun invoke(): Boolean {
        return settingsRepository.isAnonymousUsageDataEnabled()
    }
}
