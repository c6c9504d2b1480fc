package com.quarolia.feature_share.data.remote.request.delete

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Names the temporary (link) user to remove.
 */
@Serializable
data class DeleteLinkRequest(
    @SerialName("identity_id") val identityId: String,
)
