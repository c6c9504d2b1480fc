package app.security.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The user's biometric sessions; any entry or field may be missing.
 */
@Serializable
data class BiometricSessionResponse(
    @SerialName("sessions") val sessions: List<BiometricSessionItemResponse?> = emptyList()
)

@Serializable
data class BiometricSessionItemResponse(
    @SerialName("id") val id: String? = null,
    @SerialName("name") val name: String? = null,
    @SerialName("device_id") val deviceId: String? = null,
    @SerialName("location") val location: String? = null,
    @SerialName("ip") val ip: String? = null
)
