/*
 * Sends the login success event; SendLoginRegisterSuccessEventUseCase calls it when the current
 * flow is login.
 */
package com.quarolia.domain.usecase.analytics.onboarding

import com.quarolia.domain.analytics.interfaces.UserOnBoardingAnalytics
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class SendLoginSuccessEventUseCase : KoinComponent {
    /**
     * Koin resolves this lazily on first access.
     */
    private val userOnBoardingAnalytics: UserOnBoardingAnalytics by inject()

    operator fun invoke() {
        userOnBoardingAnalytics.loginSuccess()
    }
}
