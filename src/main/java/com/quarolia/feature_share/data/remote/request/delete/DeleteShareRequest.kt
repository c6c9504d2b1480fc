package com.quarolia.feature_share.data.remote.request.delete

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Removes the listed keys and pending e-mails from a shared item, signed by the sharer's key.
 */
@Serializable
data class DeleteShareRequest(
    @SerialName("item_id") val vaultItemId: String,
    @SerialName("sign_key_id") val signKeyId: String,
    @SerialName("item_keys_data") val vaultItemKeysData: String,
    @SerialName("identity_key_ids") val identityKeyIds: List<DeleteKeyRequest>,
    @SerialName("pending") val pendingIds: List<DeletePendingRequest>,
)
