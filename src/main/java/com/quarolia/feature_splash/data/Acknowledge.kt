/*
 * Serializable message record that maps messageId, trackType and an optional actionSlug to
 * snake_case JSON keys; actionSlug is null when absent.
 */
package com.quarolia.feature_splash.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Acknowledge(
  @SerialName("message_id") val messageId: String,
  @SerialName("track_type") val trackType: String,
  @SerialName("action_slug") val actionSlug: String? = null
)
