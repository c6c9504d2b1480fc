package com.quarolia.selsanix.remote.response.identity

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A user keychain as the server returns it; binary fields are Base64 strings.
 */
@Serializable
data class KeychainResponse(
    @SerialName("master_key") val masterKey: String,
    @SerialName("active") val active: Boolean,
    @SerialName("dek_info") val dekInfo: String,
    @SerialName("encrypted_private_key") val encryptedPrivateKey: String,
    @SerialName("encrypted_recovery_key") val encryptedRecoveryKey: String,
    @SerialName("guid") val guid: String,
    @SerialName("public_key") val publicKey: String,
    @SerialName("updated_at") val updatedAt: String,
    @SerialName("version") val version: String,
    @SerialName("salt") val salt: String,
    @SerialName("user_uuid") val userUuid: String
)
