/*
 * Builds a share-creation body for one item, nesting CreateKeyRequest and CreatePendingRequest
 * lists as JSON arrays.
 */
package com.quarolia.feature_share.data.remote.request.create

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * None of the six fields has a default, so each must be supplied, though either list may be empty.
 */
@Serializable
data class CreateShareRequest(
    @SerialName("item_id")
    val itemId: String,
    @SerialName("keys")
    val keys: List<CreateKeyRequest>,
    @SerialName("locker_name")
    val lockerName: String,
    @SerialName("pending")
    val pending: List<CreatePendingRequest>,
    @SerialName("sharer_email")
    val sharerEmail: String,
    @SerialName("sharer_identity_key_id")
    val sharerIdentityKeyId: String,
)
