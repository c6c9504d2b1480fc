/*
 * Saves the user's choice about anonymous usage data, then reports that choice through the
 * analytics event use case.
 */
package com.quarolia.domain.usecase.settings

import com.quarolia.domain.repository.SettingsRepository
import com.quarolia.domain.usecase.analytics.managesettings.SendAnonymousDataEventUseCase
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class SendUsageDataUseCase(
    private val sendAnonymousDataEventUseCase: SendAnonymousDataEventUseCase = SendAnonymousDataEventUseCase()
) : KoinComponent {

    private val settingsRepository by inject<SettingsRepository>()

    operator fun invoke(enableAnonymousUsageData: Boolean) {
        // Stored before the event is sent, so a failing event call still leaves the setting saved.
        settingsRepository.enableAnonymousUsageData(enableAnonymousUsageData)
        sendAnonymousDataEventUseCase(enableAnonymousUsageData)
    }
}
