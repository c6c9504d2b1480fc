/*
 * Serializable JSON body for deleting an item, carrying the item id, its value and version, plus
 * several signatures, each field mapped to a snake_case wire name.
 */
package com.quarolia.selsanix.remote.request.items

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * identityKeyId is the only optional field; under kotlinx Json's default encodeDefaults=false,
 * leaving it at its null default omits it from the encoded JSON.
 */
@Serializable
data class ItemDeleteRequest(
    @SerialName("editor_signature")
    val editorSignature: String,
    @SerialName("identity_key_id")
    val identityKeyId: String? = null,
    @SerialName("item_id")
    val itemId: String,
    @SerialName("value")
    val value: String,
    @SerialName("value_signature")
    val valueSignature: String,
    @SerialName("value_version")
    val valueVersion: String,
    @SerialName("action_signature")
    val actionSignature: String
)
