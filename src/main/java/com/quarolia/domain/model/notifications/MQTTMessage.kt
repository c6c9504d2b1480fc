package com.quarolia.domain.model.notifications

import kotlinx.serialization.Serializable

/**
 * JSON payload of an MQTT message; its message is what the client broadcasts on.
 */
@Serializable
data class MQTTMessage(
    val message: Message,
)
