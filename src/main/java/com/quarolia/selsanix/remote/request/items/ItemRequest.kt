package com.quarolia.selsanix.remote.request.items

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A new item as sent to the server: binary fields are Base64 strings, organization fields are
 * null when the item has no organization key.
 */
@Serializable
data class ItemRequest(
    @SerialName("item_id") val itemId: String,
    @SerialName("value") val value: String,
    @SerialName("value_version") val valueVersion: String,
    @SerialName("encrypted_value_key") val encryptedValueKey: String,
    @SerialName("type") val type: String,
    @SerialName("public_key") val publicKey: String,
    @SerialName("value_signature") val valueSignature: String,
    @SerialName("editor_signature") val editorSignature: String,
    @SerialName("version") val version: String,
    @SerialName("secret") val secret: String,
    @SerialName("encrypted_secret_key") val encryptedSecretKey: String,
    @SerialName("secret_public_key") val secretPublicKey: String,
    @SerialName("secret_signature") val secretSignature: String,
    @SerialName("secret_editor_signature") val secretEditorSignature: String,
    @SerialName("value_secret_signature") val valueSecretSignature: String,
    @SerialName("secret_version") val secretVersion: String,
    @SerialName("organization_encrypted_item_private_key")
    val encryptedOrganizationItemPrivateKey: String? = null,
    @SerialName("organization_encrypted_secret_private_key")
    val encryptedOrganizationSecretPrivateKey: String? = null,
    @SerialName("organization_item_signature") val organizationItemSignature: String? = null,
    @SerialName("organization_key_uuid") val organizationKeyUuid: String? = null,
    @SerialName("organization_secret_signature") val organizationSecretSignature: String? = null,
    @SerialName("item_key") val itemKey: ItemKeyUpdateRequest? = null,
    @SerialName("organization_key") val organizationKey: ItemKeyUpdateRequest? = null,
    @SerialName("dek_info") val deksInfo: String,
)
