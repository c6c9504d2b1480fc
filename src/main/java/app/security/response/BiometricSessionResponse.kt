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

/**
 * A login waiting for this phone's approval: the public key the web vault wants the identity's private key sealed to,
 * the identity it asks for, until when it waits, and the sealed key once given.
 */
@Serializable
data class BiometricSessionItemResponse(
    @SerialName("id") val id: String? = null,
    @SerialName("public_key") val publicKey: String? = null,
    @SerialName("identity") val identity: String? = null,
    @SerialName("expires_at") val expiresAt: String? = null,
    @SerialName("encrypted_private_key") val encryptedPrivateKey: String? = null
)
