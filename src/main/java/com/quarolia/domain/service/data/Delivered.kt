/*
 * Serializable delivery payload carrying only a message id, encoded under the message_id key.
 */
package com.quarolia.domain.service.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Delivered(
    @SerialName("message_id")
    val messageId: String
)
