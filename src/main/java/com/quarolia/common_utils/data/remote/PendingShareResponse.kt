package com.quarolia.common_utils.data.remote

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only acls, deleted_at and email must be present in the JSON; other missing keys take their
 * defaults, but an explicit null still stays null.
 */
@Serializable
data class PendingShareResponse(
    val acls: List<String>,
    @SerialName("deleted_at")
    val deletedAt: String?,
    val email: String,
    @SerialName("dek_info")
    val dekInfo: String? = "",
    @SerialName("identity_key_id")
    val identityKeyId: String? = "",
    val signature: String? = "",
    val version: String? = "",
    @SerialName("item_id")
    val itemId: String? = "",
    val keys: List<PendingKeyResponse>? = emptyList(),
    @SerialName("receiver_user_id")
    val receiverUserId: Int? = 0,
    @SerialName("sharer_user_id")
    val sharerUserId: Int? = 0,
    val type: String? = "",
    @SerialName("created_at")
    val createdAt: String? = "",
    @SerialName("sharer_email")
    val sharerEmail: String? = ""
)
