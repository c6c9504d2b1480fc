/*
 * Sends a recovery-key-copy event to settings analytics, and invoke takes no arguments.
 */
package com.quarolia.domain.usecase.analytics.managesettings

import com.quarolia.domain.analytics.interfaces.ManageSettingsAnalytics
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class SendRecoveryKeyCopyEventUseCase : KoinComponent {
    /**
     * Fetched lazily from Koin the first time invoke runs.
     */
    private val manageSettingsAnalytics: ManageSettingsAnalytics by inject()

    operator fun invoke() {
        manageSettingsAnalytics.recoveryKeyCopy()
    }
}
