/*
 * Defines a kotlinx.serialization request body whose properties map to snake_case JSON keys
 * through @SerialName, carrying identity key ids, encrypted private keys, signatures, sharer
 * details, dek_info, a version and nested shared objects.
 */
package com.quarolia.feature_share.data.remote.request.item

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property is non-null with no default, so encoding always writes all thirteen keys and
 * decoding fails if any key is missing; shared_objects may still be an empty list.
 */
@Serializable
data class RequestFilesItemKeyRequest(
    @SerialName("identity_key_id")
    val identityKeyId: String,
    @SerialName("sharer_identity_key_id")
    val sharerIdentityKeyId: String,
    @SerialName("encrypted_item_private_key")
    val encryptedItemPrivateKey: String,
    @SerialName("encrypted_secret_private_key")
    val encryptedSecretPrivateKey: String,
    @SerialName("item_secret_signature")
    val itemSecretSignature: String,
    @SerialName("item_signature")
    val itemSignature: String,
    @SerialName("secret_signature")
    val secretSignature: String,
    // Sharer
    @SerialName("sharer_email")
    val sharerEmail: String,
    @SerialName("secret_sharer_signature")
    val secretSharerSignature: String,
    @SerialName("sharer_signature")
    val sharerSignature: String,
    // Dek
    @SerialName("dek_info")
    val dekInfo: String,
    @SerialName("version")
    val version: String,
    @SerialName("shared_objects")
    val sharedObjects: List<TempItemSharedObjectsRequest>
)
