package com.quarolia.feature_share.data.remote.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A temporary user's link: its sealed link data (secret and security code) and dates.
 */
@Serializable
data class FetchLinkResponse(
    @SerialName("identity_id") val identityId: String,
    @SerialName("link_data") val linkData: String? = null,
    @SerialName("created_at") val createdAt: String,
    @SerialName("expires_at") val expiresAt: String? = null,
)
