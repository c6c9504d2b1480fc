/*
 * Reports a successful login or registration, then records an authentication user action. The
 * current flow decides which analytics event fires, in the same way as the failure router. The
 * user action is sent afterwards whatever the flow.
 */
package com.quarolia.domain.usecase.analytics.onboarding

import com.quarolia.domain.model.login.AuthenticationFlow
import com.quarolia.domain.model.user.action.AuthenticationUserAction
import com.quarolia.domain.repository.UserActionRepository
import com.quarolia.domain.usecase.token.GetCurrentFlowUseCase
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class SendLoginRegisterSuccessEventUseCase : KoinComponent {
    private val userActionRepository: UserActionRepository by inject()

    suspend operator fun invoke() {
        // With no else branch, an unrecognised flow name skips the analytics event but still
        // reaches the user action below.
        when (GetCurrentFlowUseCase().invoke()) {
            AuthenticationFlow.LOGIN.flowName -> {
                SendLoginSuccessEventUseCase().invoke()
            }

            AuthenticationFlow.REGISTRATION.flowName -> {
                SendRegisterSuccessEventUseCase().invoke()
            }
        }
        // Runs after the analytics call, so if sending the action throws, the analytics event has
        // already gone out.
        userActionRepository.sendUserAction(
            AuthenticationUserAction()
        )
    }
}
