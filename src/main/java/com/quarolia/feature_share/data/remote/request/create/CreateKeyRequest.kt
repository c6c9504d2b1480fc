package com.quarolia.feature_share.data.remote.request.create

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A receiver's key to a shared locker: the item key pair and secret key encrypted to the receiver,
 * each signed with the item key and the sharer's identity key.
 */
@Serializable
data class CreateKeyRequest(
    @SerialName("dek_info") val dekEncryptedInfo: String,
    @SerialName("email") val sessionId: String,
    @SerialName("encrypted_item_private_key") val itemKey: String,
    @SerialName("encrypted_secret_private_key") val secretItemKey: String,
    @SerialName("folder_id") val signerKeyId: String?,
    @SerialName("identity_key_id") val identityKeyId: String,
    @SerialName("item_secret_signature") val signItemSecretKey: String,
    @SerialName("item_signature") val signItemKeyPair: String,
    @SerialName("secret_sharer_signature") val signItemSecretKeyWithIdentity: String,
    @SerialName("secret_signature") val signItemSecretKeyWithItemSecretKey: String,
    @SerialName("sharer_signature") val signKeyPair: String,
    @SerialName("version") val version: String,
    @SerialName("acl") val role: String?,
)
