package com.quarolia.feature_notifications.data.requests

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Asks the notification service for MQTT credentials for this device.
 */
@Serializable
data class NotificationCreateTokenRequest(
    @SerialName("device_uuid") val deviceUuid: String,
    @SerialName("ttl_sec") val ttlSec: Int,
    @SerialName("category_id") val categoryId: Int,
    @SerialName("pre_shared_topic") val preSharedTopic: String
)
