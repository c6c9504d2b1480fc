/*
 * Decodes raw MQTT payloads into the message model, turning any parse error into a logged null.
 */
package com.quarolia.domain.service.client

import com.quarolia.domain.model.notifications.MQTTMessage
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import logging.IconLog

/**
 * Ignores unknown keys and accepts loose syntax and absent nullable fields, so extra payload data
 * does not break decoding.
 */
private val jsonConverter = Json {
    ignoreUnknownKeys = true
    isLenient = true
    explicitNulls = false
    encodeDefaults = true
}

internal fun ByteArray.toMessage(): MQTTMessage? {
    return try {
        jsonConverter.decodeFromString<MQTTMessage>(String(this, charset("UTF-8")))
    } catch (error: Exception) {
        IconLog.error("[MQTT] error decoding mqtt message: ${error.localizedMessage}")
        null
    }
}
