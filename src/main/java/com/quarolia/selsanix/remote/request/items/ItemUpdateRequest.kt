/*
 * Holds the body of an item update request, which kotlinx.serialization turns into JSON using the
 * snake_case key given in each SerialName.
 */
package com.quarolia.selsanix.remote.request.items

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The identity key and the five organization fields default to null, so callers may leave them
 * out. The other seven properties, including both versions sent as strings, must always be
 * supplied.
 */
@Serializable
data class ItemUpdateRequest(
    @SerialName("editor_signature") val editorSignature: String,
    @SerialName("identity_key_id") val identityKeyId: String? = null,
    @SerialName("item_id") val itemId: String,
    @SerialName("value") val value: String,
    @SerialName("value_signature") val valueSignature: String,
    @SerialName("value_version") val valueVersion: String,
    @SerialName("version") val version: String,
    @SerialName("organization_key_uuid") val organizationKeyUuid: String? = null,
    @SerialName("organization_encrypted_item_private_key")
    val organizationEncryptedItemPrivateKey: String? = null,
    @SerialName("organization_encrypted_secret_private_key")
    val organizationEncryptedSecretPrivateKey: String? = null,
    @SerialName("organization_item_signature") val organizationItemSignature: String? = null,
    @SerialName("organization_secret_signature") val organizationSecretSignature: String? = null,
    @SerialName("action_signature") val actionSignature: String,
)
