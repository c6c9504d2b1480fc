/*
 * Maps an authentication flow to the redirect addresses the sign-in screens use. Only the error
 * address depends on the flow: login gets the login error page and registration the signup error
 * page. Both flows share the same login success and signup success pages.
 */
package com.quarolia.domain.usecase.links

import com.quarolia.domain.model.login.AuthRedirectLinks
import com.quarolia.domain.model.login.AuthenticationFlow

class GetAuthRedirectLinksUseCase {

    companion object {
        private const val LOGIN_SUCCESS_URL =
            "https://userportal.example/product/vaultapp/login/success?redirect_upon_open=1"
        private const val SIGNUP_SUCCESS_URL =
            "https://userportal.example/product/vaultapp/signup/success?redirect_upon_open=1"
        private const val LOGIN_ERROR_URL =
            "https://userportal.example/product/vaultapp/login/error"
        private const val SIGNUP_ERROR_URL =
            "https://userportal.example/product/vaultapp/signup/error"
    }

    /**
     * The arguments are positional, so their order must match the AuthRedirectLinks constructor.
     * The when has no else branch, so every flow must have a branch here.
     */
    operator fun invoke(authenticationFlow: AuthenticationFlow): AuthRedirectLinks =
        when (authenticationFlow) {
            AuthenticationFlow.LOGIN -> AuthRedirectLinks(
                LOGIN_SUCCESS_URL,
                LOGIN_ERROR_URL,
                SIGNUP_SUCCESS_URL,
            )
            AuthenticationFlow.REGISTRATION -> AuthRedirectLinks(
                LOGIN_SUCCESS_URL,
                SIGNUP_ERROR_URL,
                SIGNUP_SUCCESS_URL,
            )
        }

}
