/*
 * Serializable acknowledgement payload whose fields map to snake_case JSON keys.
 */
package com.quarolia.domain.service.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Acknowledge(
    @SerialName("message_id")
    val messageId: String,
    @SerialName("track_type")
    val trackType: String,
    @SerialName("action_slug")
    val actionSlug: String? = null
)
