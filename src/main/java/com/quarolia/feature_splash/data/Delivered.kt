/*
 * Serializable record carrying only a message ID under the JSON key message_id.
 */
package com.quarolia.feature_splash.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Delivered(
  @SerialName("message_id") val messageId: String,
)
