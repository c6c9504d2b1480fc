/*
 * Routes a failure label to either the login or the registration failure event, depending on the
 * authentication flow currently recorded.
 */
package com.quarolia.domain.usecase.analytics.onboarding

import com.quarolia.domain.model.login.AuthenticationFlow
import com.quarolia.domain.usecase.token.GetCurrentFlowUseCase
import org.koin.core.component.KoinComponent

class SendLoginRegisterFailEventUseCase : KoinComponent {
    operator fun invoke(label: String) {
        // The current flow is matched against each enum's flowName, and a value matching neither
        // sends no event; the delegate use case is created fresh on each call.
        when (GetCurrentFlowUseCase().invoke()) {
            AuthenticationFlow.LOGIN.flowName -> {
                SendLoginFailEventUseCase().invoke(label)
            }
            AuthenticationFlow.REGISTRATION.flowName -> {
                SendRegisterFailEventUseCase().invoke(label)
            }
        }
    }
}
