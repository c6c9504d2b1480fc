package com.quarolia.domain.usecase.analytics.managesettings

import com.quarolia.domain.analytics.interfaces.ManageSettingsAnalytics
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class SendAnonymousDataEventUseCase : KoinComponent {
    /**
     * Lazy Koin lookup; ManageSettingsAnalytics must be registered before invoke is first called.
     */
    private val manageSettingsAnalytics: ManageSettingsAnalytics by inject()

    operator fun invoke(enable: Boolean) {
        // The same flag is sent twice, as the "on"/"off" string in label and as the raw Boolean in
        // enable.
        manageSettingsAnalytics.anonymousData(
            label = if (enable) "on" else "off",
            enable = enable
        )
    }
}
