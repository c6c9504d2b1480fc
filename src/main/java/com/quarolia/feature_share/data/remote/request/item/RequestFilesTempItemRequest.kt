/*
 * Describes one item as a kotlinx.serialization request body: encrypted value and secret strings,
 * with their signatures, versions and key material, plus an optional item key and a list of keys.
 * Each property maps to the snake_case JSON name given by its @SerialName.
 */
package com.quarolia.feature_share.data.remote.request.item

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property except itemKey has no default, so decoding fails when its key is missing. itemKey
 * defaults to null, and a Json instance that leaves encodeDefaults false omits item_key entirely
 * when it is null instead of writing null.
 */
@Serializable
data class RequestFilesTempItemRequest(
    @SerialName("item_id")
    val itemId: String,
    @SerialName("value")
    val value: String,
    @SerialName("value_version")
    val valueVersion: String,
    @SerialName("encrypted_value_key")
    val encryptedValueKey: String,
    @SerialName("type")
    val type: String,
    @SerialName("public_key")
    val publicKey: String,
    @SerialName("value_signature")
    val valueSignature: String,
    @SerialName("editor_signature")
    val editorSignature: String,
    @SerialName("version")
    val version: String,
    @SerialName("dek_info")
    val dekInfo: String,
    @SerialName("secret")
    val secret: String,
    @SerialName("encrypted_secret_key")
    val encryptedSecretKey: String,
    @SerialName("secret_public_key")
    val secretPublicKey: String,
    @SerialName("secret_signature")
    val secretSignature: String,
    @SerialName("secret_editor_signature")
    val secretEditorSignature: String,
    @SerialName("value_secret_signature")
    val valueSecretSignature: String,
    @SerialName("secret_version")
    val secretVersion: String,
    @SerialName("item_key")
    val itemKey: TempItemKeyRequest? = null,
    @SerialName("keys")
    val keys: List<RequestFilesItemKeyRequest>
)
