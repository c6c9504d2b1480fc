/*
 * Serializable per-item entry that carries an item id and an action signature; the always field is
 * nullable and defaults to null.
 */
package com.quarolia.feature_share.data.remote.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class ItemRequest(
    @SerialName("item_id") val itemId: String,
    @SerialName("action_signature") val actionSignature: String,
    @SerialName("always") val always: Boolean? = null,
)
