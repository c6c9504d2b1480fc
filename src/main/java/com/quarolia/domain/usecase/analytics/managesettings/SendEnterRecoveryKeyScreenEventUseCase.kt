/*
 * Sends the enter-recovery-key-screen event to settings analytics, with no arguments attached.
 */
package com.quarolia.domain.usecase.analytics.managesettings

import com.quarolia.domain.analytics.interfaces.ManageSettingsAnalytics
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class SendEnterRecoveryKeyScreenEventUseCase : KoinComponent {
    /**
     * Injected lazily through Koin on first use.
     */
    private val manageSettingsAnalytics: ManageSettingsAnalytics by inject()

    operator fun invoke() {
        manageSettingsAnalytics.enterRecoveryKeyScreen()
    }
}
