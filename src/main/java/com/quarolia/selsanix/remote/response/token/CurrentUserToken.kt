package com.quarolia.selsanix.remote.response.token


import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The token of the current session and when it expires.
 */
@Serializable
data class CurrentUserToken(
    @SerialName("token") val token: String,
    @SerialName("expires_at") val expiresAt: String
)
