/*
 * Forwards a login failure label unchanged to the onboarding analytics interface, which is
 * obtained through Koin.
 */
package com.quarolia.domain.usecase.analytics.onboarding

import com.quarolia.domain.analytics.interfaces.UserOnBoardingAnalytics
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class SendLoginFailEventUseCase : KoinComponent {
    /**
     * Koin resolves this lazily, on first access, so a missing binding only fails once invoke
     * runs.
     */
    private val userOnBoardingAnalytics: UserOnBoardingAnalytics by inject()

    operator fun invoke(label: String) {
        userOnBoardingAnalytics.loginFail(
            label = label
        )
    }
}
