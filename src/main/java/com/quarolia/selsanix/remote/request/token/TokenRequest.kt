package com.quarolia.selsanix.remote.request.token


import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Exchanges the code returned by the web login for a session token, with the attempt and
 * verifier kept from the login-form request.
 */
@Serializable
data class TokenRequest(
    @SerialName("attempt") val attempt: String,
    @SerialName("verifier") val verifier: String,
    @SerialName("code") val code: String
)
