/*
 * Holds one organization key item as deserialized with kotlinx.serialization, mapping snake_case
 * field names to properties; both keys stay encoded strings until converted.
 */
package com.quarolia.selsanix.remote.response.user

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class OrganizationKeyItemResponse(
    @SerialName("item_id") val itemId: String,
    @SerialName("item_type") val itemType: String,
    @SerialName("public_key") val publicKey: String,
    @SerialName("secret_public_key") val secretPublicKey: String,
    @SerialName("type") val type: String
)
