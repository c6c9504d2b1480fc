/*
 * Sends the enter-recovery-key-success event to the injected settings analytics, and invoke
 * carries no data.
 */
package com.quarolia.domain.usecase.analytics.managesettings

import com.quarolia.domain.analytics.interfaces.ManageSettingsAnalytics
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class SendEnterRecoveryKeySuccessEventUseCase : KoinComponent {
    /**
     * Koin resolves this lazily on the first invoke.
     */
    private val manageSettingsAnalytics: ManageSettingsAnalytics by inject()

    operator fun invoke() {
        manageSettingsAnalytics.enterRecoveryKeySuccess()
    }
}
