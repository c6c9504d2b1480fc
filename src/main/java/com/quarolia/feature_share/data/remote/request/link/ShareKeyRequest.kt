package com.quarolia.feature_share.data.remote.request.link

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The temporary user's key to the shared locker.
 */
@Serializable
data class ShareKeyRequest(
    @SerialName("identity_key_id") val identityKeyId: String,
    @SerialName("encrypted_item_private_key") val encryptedItemPrivateKey: String,
    @SerialName("item_signature") val itemSignature: String,
    @SerialName("sharer_signature") val sharerSignature: String,
    @SerialName("dek_info") val dekInfo: String,
    @SerialName("version") val version: String,
)
