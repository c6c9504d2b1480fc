package com.quarolia.feature_share.data.remote.request.user

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One receiver's new role on an item: by identity key, by e-mail for a pending invite, or through a
 * group's folder; signed by the sharer.
 */
@Serializable
data class ChangeReceiverRoleItemRequest(
    @SerialName("email") val email: String? = null,
    @SerialName("item_id") val itemId: String,
    @SerialName("acl") val roleType: String,
    @SerialName("action_signature") val vaultContent: String,
    @SerialName("identity_key_id") val identityKeyId: String? = null,
    @SerialName("folder_id") val folderId: String? = null,
)
