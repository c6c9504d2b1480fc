package com.quarolia.feature_share.data.remote.request.link

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A key-value setting recording the share link terms acceptance; read back as ShareLinkTermsAcceptanceResponse.
 */
@Serializable
data class ShareLinkTermsAcceptanceRequest(
    @SerialName("key") val name: String,
    @SerialName("value") val value: String,
)
