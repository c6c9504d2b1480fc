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
        // The same flag is sent twice, as the "on"/"off" string in state and as the raw Boolean in
        // isOn.
        manageSettingsAnalytics.anonymousData(
            state = if (enable) "on" else "off",
            isOn = enable
        )
    }
}
