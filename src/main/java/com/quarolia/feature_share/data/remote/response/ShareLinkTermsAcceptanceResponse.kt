/*
 * Decodes one JSON object whose "key" and "value" fields must both be present as strings.
 */
package com.quarolia.feature_share.data.remote.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ShareLinkTermsAcceptanceResponse(
    @SerialName("key") val key: String,
    @SerialName("value") val value: String,
)
