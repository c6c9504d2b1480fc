/*
 * Sends the masterPassCreateSuccess event to the onboarding analytics interface, with no
 * arguments.
 */
package com.quarolia.domain.usecase.analytics.onboarding

import com.quarolia.domain.analytics.interfaces.UserOnBoardingAnalytics
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class SendMasterPassCreateSuccessEventUseCase : KoinComponent {
    /**
     * Resolved lazily by Koin the first time invoke reads it.
     */
    private val userOnBoardingAnalytics: UserOnBoardingAnalytics by inject()

    operator fun invoke() {
        userOnBoardingAnalytics.masterPassCreateSuccess()
    }
}
