package com.quarolia.selsanix.remote.request.token


import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Asks for the web login or registration form, with the pages it redirects to afterwards.
 */
@Serializable
data class LoginFormUrlRequest(
    @SerialName("flow") val flow: String,
    @SerialName("login_success_redirect") val loginSuccessRedirect: String,
    @SerialName("failure_redirect") val failureRedirect: String,
    @SerialName("signup_success_redirect") val signupSuccessRedirect: String
)
