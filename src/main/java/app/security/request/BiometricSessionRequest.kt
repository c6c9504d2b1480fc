package app.security.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Body of a biometric-session update: the session token of this device.
 */
@Serializable
data class BiometricSessionRequest(
    @SerialName("session_token") val sessionToken: String
)
