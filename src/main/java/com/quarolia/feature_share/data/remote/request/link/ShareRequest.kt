/*
 * Share payload naming the item, the sharer's identity key id and email, and the share key, each
 * under a snake_case JSON name.
 */
package com.quarolia.feature_share.data.remote.request.link

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ShareRequest(
    @SerialName("item_id")
    val itemId: String,
    @SerialName("sharer_identity_key_id")
    val sharerIdentityKeyId: String,
    @SerialName("sharer_email")
    val sharerEmail: String,
    @SerialName("key")
    val key: ShareKeyRequest
)
