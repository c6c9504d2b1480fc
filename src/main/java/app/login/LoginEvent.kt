/*
 * Login flow inputs: start-up, login completion with an exchange token, and failure codes.
 */
package app.login

sealed class LoginEvent {
    data object Initialize: LoginEvent()
    data class CompleteLogin(val exchangeToken: String) : LoginEvent()
    data class LoginRegisterFailEvent(val code: String): LoginEvent()
}
