package com.quarolia.feature_share.data.remote.request.user

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * New role of a share receiver for one item.
 */
@Serializable
data class ChangeReceiverRoleRequest(
    @SerialName("item_id") val itemId: String,
    @SerialName("acl") val role: String,
)
