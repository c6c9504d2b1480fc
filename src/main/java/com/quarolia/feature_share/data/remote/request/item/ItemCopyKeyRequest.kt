package com.quarolia.feature_share.data.remote.request.item

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The temporary user's key to a copied item; secret fields are null when the item has no secret.
 */
@Serializable
data class ItemCopyKeyRequest(
    @SerialName("identity_key_id") val keyId: String,
    @SerialName("encrypted_item_private_key") val encryptedItemPrivateKey: String,
    @SerialName("item_signature") val itemSignature: String,
    @SerialName("sharer_signature") val sharerSignature: String,
    @SerialName("dek_info") val dekInfo: String,
    @SerialName("version") val version: String,
    @SerialName("encrypted_secret_private_key") val encryptedSecretPrivateKey: String? = null,
    @SerialName("item_secret_signature") val itemSecretSignature: String? = null,
    @SerialName("secret_sharer_signature") val secretSharerSignature: String? = null,
    @SerialName("secret_signature") val secretSignature: String? = null,
)
