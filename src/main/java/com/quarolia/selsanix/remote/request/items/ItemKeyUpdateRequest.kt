/*
 * Holds the JSON body of a key update for an item: encrypted private keys, signatures, a key
 * identifier and a version, all strings sent under the snake_case names given in each SerialName.
 */
package com.quarolia.selsanix.remote.request.items

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable as Serializable2

/**
 * The five trailing fields default to null, and kotlinx Json leaves out values equal to their
 * defaults unless encodeDefaults is set.
 */
@Serializable2
data class ItemKeyUpdateRequest(
    @SerialName("dek_info") val dekInfo: String,
    @SerialName("encrypted_item_private_key") val encryptedItemPrivateKey: String,
    @SerialName("identity_key_id") val identityKeyId: String,
    @SerialName("item_signature") val itemSignature: String,
    @SerialName("sharer_signature") val sharerSignature: String,
    @SerialName("version") val version: String,
    @SerialName("encrypted_secret_private_key") val encryptedSecretPrivateKey: String? = null,
    @SerialName("item_secret_signature") val itemSecretSignature: String? = null,
    @SerialName("secret_sharer_signature") val secretSharerSignature: String? = null,
    @SerialName("secret_signature") val secretSignature: String? = null,
    @SerialName("folder_id") val folderId: String? = null,
)
