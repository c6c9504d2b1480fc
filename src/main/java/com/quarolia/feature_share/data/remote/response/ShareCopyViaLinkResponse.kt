package com.quarolia.feature_share.data.remote.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Represents the response from creating copy share link.
 *
 */
@Serializable
data class ShareCopyViaLinkResponse(
    @SerialName("link_hash") val linkHash: String,
    @SerialName("identity_id") val identityId: String,
)
