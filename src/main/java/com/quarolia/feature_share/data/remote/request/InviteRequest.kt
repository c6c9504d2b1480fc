/*
 * Serializable request body that pairs one identity key id with a list of per-item entries.
 */
package com.quarolia.feature_share.data.remote.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class InviteRequest(
    @SerialName("identity_key_id") val identityKeyId: String,
    val items: List<ItemRequest>,
)
