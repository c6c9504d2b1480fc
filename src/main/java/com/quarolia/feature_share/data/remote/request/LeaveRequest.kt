/*
 * Serializable request body that names one item, an identity key id and an action signature, each
 * under a snake_case JSON key.
 */
package com.quarolia.feature_share.data.remote.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class LeaveRequest(
    @SerialName("item_id") val itemId: String,
    @SerialName("identity_key_id") val identityKeyId: String,
    @SerialName("action_signature") val actionSignature: String,
)
