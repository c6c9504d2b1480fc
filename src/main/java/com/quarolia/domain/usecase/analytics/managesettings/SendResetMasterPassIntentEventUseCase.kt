/*
 * Each invoke forwards to resetMasterPassIntent on a ManageSettingsAnalytics that Koin supplies.
 */
package com.quarolia.domain.usecase.analytics.managesettings

import com.quarolia.domain.analytics.interfaces.ManageSettingsAnalytics
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class SendResetMasterPassIntentEventUseCase : KoinComponent {
    /**
     * Koin resolves this lazily, at the first invoke.
     */
    private val manageSettingsAnalytics: ManageSettingsAnalytics by inject()

    operator fun invoke() = manageSettingsAnalytics.resetMasterPassIntent()
}
