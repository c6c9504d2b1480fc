/*
 * Reports the auto-lock timer as an analytics label, converting it from milliseconds to whole
 * minutes.
 */
package com.quarolia.domain.usecase.analytics.managesettings

import com.quarolia.domain.analytics.interfaces.ManageSettingsAnalytics
import java.util.concurrent.TimeUnit
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class SendAutoLockEventUseCase : KoinComponent {
    private val manageSettingsAnalytics: ManageSettingsAnalytics by inject()

    operator fun invoke(timer: Long) {
        manageSettingsAnalytics.autoLockAction(
            label = TimeUnit.MILLISECONDS.toMinutes(timer).toString()
        )
    }
}
