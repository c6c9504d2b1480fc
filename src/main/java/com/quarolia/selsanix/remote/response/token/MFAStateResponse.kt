package com.quarolia.selsanix.remote.response.token


import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Whether multi-factor authentication is on for the user.
 */
@Serializable
data class MFAStateResponse(
    @SerialName("enabled") val enabled: Boolean
)
