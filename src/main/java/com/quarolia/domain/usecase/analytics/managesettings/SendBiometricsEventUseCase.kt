/*
 * Reports whether biometrics were turned on or off as a settings analytics event.
 */
package com.quarolia.domain.usecase.analytics.managesettings

import com.quarolia.domain.analytics.interfaces.ManageSettingsAnalytics
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class SendBiometricsEventUseCase : KoinComponent {
    /**
     * Resolved lazily from Koin when invoke first runs.
     */
    private val manageSettingsAnalytics: ManageSettingsAnalytics by inject()

    /**
     * Only the derived label reaches analytics, and the Boolean itself is not forwarded.
     */
    operator fun invoke(enable: Boolean) {
        // Maps the Boolean to the "on"/"off" label.
        manageSettingsAnalytics.biometrics(label = if (enable) "on" else "off")
    }
}
