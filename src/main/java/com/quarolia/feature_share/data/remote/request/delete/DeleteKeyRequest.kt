package com.quarolia.feature_share.data.remote.request.delete

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A receiver's key to remove; a group share also names the group member.
 */
@Serializable
data class DeleteKeyRequest(
    @SerialName("identity_key_id") val keyId: String,
    @SerialName("group_id") val groupId: String? = null,
)
