/*
 * Inputs for the login screen: initialise it, or request a form URL for an authentication flow.
 */
package app.feature.security

import com.quarolia.domain.model.login.AuthenticationFlow

sealed class LoginAction {
    data object LoginInitialize : LoginAction() {
        override fun toString() = "Initialize"
    }

    /**
     * Each form-URL request defaults its flow to match its name, LOGIN or REGISTRATION, and the
     * caller can override it.
     */
    data class LoginFormUrl(val preferredFlow: AuthenticationFlow = AuthenticationFlow.LOGIN) : LoginAction()
    data class RegisterFormUrl(val preferredFlow: AuthenticationFlow = AuthenticationFlow.REGISTRATION) : LoginAction()
}
