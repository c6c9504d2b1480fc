package com.quarolia.selsanix.remote.response.token


import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The login attempt id and the URL of its web form.
 */
@Serializable
data class LoginFormUrlResponse(
    @SerialName("attempt") val attempt: String,
    @SerialName("redirect_uri") val redirectUri: String
)
