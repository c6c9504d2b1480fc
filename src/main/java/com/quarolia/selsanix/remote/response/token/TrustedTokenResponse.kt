package com.quarolia.selsanix.remote.response.token


import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A trusted token, as issued for MFA set-up.
 */
@Serializable
data class TrustedTokenResponse(
    @SerialName("token") val token: String,
    @SerialName("owner_id") val ownerId: String = ""
)
