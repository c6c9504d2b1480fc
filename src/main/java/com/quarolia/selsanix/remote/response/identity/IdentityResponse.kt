package com.quarolia.selsanix.remote.response.identity

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * An identity as the server keeps it: its id and its keys. The master key never leaves the device.
 */
@Serializable
data class IdentityResponse(
    @SerialName("identity_id") val identityId: String,
    @SerialName("keys") val keys: List<IdentityKeyResponse>,
)

/**
 * One identity key; binary fields are Base64 strings.
 */
@Serializable
data class IdentityKeyResponse(
    @SerialName("identity_key_id") val identityKeyId: String,
    @SerialName("public_key") val publicKey: String,
    @SerialName("encrypted_private_key") val encryptedPrivateKey: String,
    @SerialName("encrypted_recovery_key") val encryptedRecoveryKey: String,
    @SerialName("private_signature") val privateSignature: String,
    @SerialName("recovery_signature") val recoverySignature: String,
    @SerialName("salt") val salt: String,
    @SerialName("dek_info") val dekInfo: String,
    @SerialName("version") val version: String,
)
