package com.quarolia.selsanix.remote.response.item

import com.quarolia.common_utils.data.remote.PendingShareResponse
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * An item as the server returns it: binary fields are Base64 strings; [itemKey] is the current
 * identity's own key, [keys] the keys of everyone else the item is shared with.
 */
@Serializable
data class ItemResponse(
    @SerialName("item_id") val itemId: String,
    @SerialName("identity_key_id") val identityKeyId: String? = null,
    @SerialName("value") val value: String,
    @SerialName("value_version") val valueVersion: String,
    @SerialName("encrypted_value_key") val encryptedValueKey: String,
    @SerialName("type") val type: String,
    @SerialName("public_key") val publicKey: String,
    @SerialName("editor_signature") val editorSignature: String,
    @SerialName("value_signature") val valueSignature: String,
    @SerialName("version") val version: String,
    @SerialName("dek_info") val dekInfo: String,
    @SerialName("secret") val secret: String = "",
    @SerialName("encrypted_secret_key") val encryptedSecretKey: String = "",
    @SerialName("secret_public_key") val secretPublicKey: String = "",
    @SerialName("secret_signature") val secretSignature: String = "",
    @SerialName("secret_editor_signature") val secretEditorSignature: String = "",
    @SerialName("value_secret_signature") val valueSecretSignature: String = "",
    @SerialName("secret_version") val secretVersion: String = "",
    @SerialName("organization_key_uuid") val organizationKeyUuid: String? = null,
    @SerialName("organization_encrypted_item_private_key")
    val organizationEncryptedItemPrivateKey: String? = null,
    @SerialName("organization_encrypted_secret_private_key")
    val organizationEncryptedSecretPrivateKey: String? = null,
    @SerialName("organization_item_signature") val organizationItemSignature: String? = null,
    @SerialName("organization_secret_signature") val organizationSecretSignature: String? = null,
    @SerialName("item_key") val itemKey: ItemKeyResponse? = null,
    @SerialName("organization_key") val organizationKey: ItemKeyResponse? = null,
    @SerialName("keys") val keys: List<ItemKeyResponse> = emptyList(),
    @SerialName("pending_shares") val pendingShares: List<PendingShareResponse> = emptyList(),
    @SerialName("item_details") val itemDetails: ItemDetail? = null,
    @SerialName("deleted_at") val deletedAt: String? = null,
)
