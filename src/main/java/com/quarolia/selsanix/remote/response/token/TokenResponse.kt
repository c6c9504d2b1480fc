package com.quarolia.selsanix.remote.response.token


import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A session token and when it expires, with its renew token.
 */
@Serializable
data class TokenResponse(
    @SerialName("token") val token: String,
    @SerialName("expires_at") val expiresAt: String,
    @SerialName("renew_token") val renewToken: String = "",
    @SerialName("renew_expires_at") val renewExpiresAt: String = ""
)
