package com.quarolia.selsanix.remote.response.token


import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A session token and when it expires.
 */
@Serializable
data class TokenResponse(
    @SerialName("token") val token: String,
    @SerialName("expires_at") val expiresAt: String
)
