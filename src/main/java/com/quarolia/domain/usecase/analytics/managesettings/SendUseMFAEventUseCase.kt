package com.quarolia.domain.usecase.analytics.managesettings

import com.quarolia.domain.analytics.interfaces.ManageSettingsAnalytics
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Reports the MFA toggle as a status string rather than a Boolean.
 */
class SendUseMFAEventUseCase : KoinComponent {
    private val manageSettingsAnalytics: ManageSettingsAnalytics by inject()

    // The first parameter keeps its default; only the on/off state is passed.
    operator fun invoke(enable: Boolean) =
        manageSettingsAnalytics.useMFA(label = if (enable) "on" else "off")
}
