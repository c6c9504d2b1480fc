/*
 * Describes the update for one identity key: its id plus optional encrypted keys and signatures.
 */
package com.quarolia.selsanix.remote.request.identity

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only identityKeyId is required; the five other fields default to null, so callers may supply any
 * subset of them.
 */
@Serializable
data class KeyUpdateRequest(
    @SerialName("identity_key_id")
    val identityKeyId: String,
    @SerialName("encrypted_private_key")
    val encryptedPrivateKey: String? = null,
    @SerialName("encrypted_recovery_key")
    val encryptedRecoveryKey: String? = null,
    @SerialName("private_signature")
    val privateSignature: String? = null,
    @SerialName("recovery_signature")
    val recoverySignature: String? = null,
    @SerialName("action_signature")
    val actionSignature: String? = null
)
