package com.quarolia.feature_share.data.remote.request.user

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A temporary user's expiry, its auth key and the link data sealed to the sharer's key.
 */
@Serializable
data class TempIdentityParametersRequest(
    @SerialName("algorithm") val algorithm: Int,
    @SerialName("expires_at") val expires: String,
    @SerialName("auth_key") val authKey: String,
    @SerialName("link_data") val keyForDest: String,
    @SerialName("encrypted_object_key") val newLocalFileItemObjectEncKeyBytes: String? = null,
)
