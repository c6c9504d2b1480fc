/*
 * Sends a logout-action event to settings analytics with no arguments.
 */
package com.quarolia.domain.usecase.analytics.managesettings

import com.quarolia.domain.analytics.interfaces.ManageSettingsAnalytics
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class SendLogoutActionEventUseCase : KoinComponent {
    /**
     * Koin resolves it lazily on the first invoke.
     */
    private val manageSettingsAnalytics: ManageSettingsAnalytics by inject()

    operator fun invoke() {
        manageSettingsAnalytics.logoutAction()
    }
}
