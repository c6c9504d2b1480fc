package com.quarolia.selsanix.remote.response.item

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One identity's (or group's) key to an item: the item private key sealed to that identity, its
 * signatures, the access it grants and the share state.
 */
@Serializable
data class ItemKeyResponse(
    @SerialName("identity_key_id") val identityKeyId: String,
    @SerialName("encrypted_item_private_key") val encryptedItemPrivateKey: String,
    @SerialName("item_signature") val itemSignature: String,
    @SerialName("sharer_signature") val sharerSignature: String,
    @SerialName("version") val version: String,
    @SerialName("dek_info") val dekInfo: String? = null,
    @SerialName("encrypted_secret_private_key") val encryptedSecretPrivateKey: String? = null,
    @SerialName("item_secret_signature") val itemSecretSignature: String? = null,
    @SerialName("secret_sharer_signature") val secretSharerSignature: String? = null,
    @SerialName("secret_signature") val secretSignature: String? = null,
    @SerialName("folder_id") val folderId: String? = null,
    @SerialName("item_acls") val itemAcls: List<UserAccessType> = emptyList(),
    @SerialName("status") val status: StatusType? = null,
    @SerialName("sharer_identity_key_id") val sharerIdentityKeyId: String? = null,
    @SerialName("email") val email: String? = null,
    @SerialName("sharer_email") val sharerEmail: String? = null,
    @SerialName("group_title") val groupTitle: String? = null,
    @SerialName("deleted_at") val deletedAt: String? = null,
)
