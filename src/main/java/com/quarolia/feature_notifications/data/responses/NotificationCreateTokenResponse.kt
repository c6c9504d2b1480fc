package com.quarolia.feature_notifications.data.responses

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The MQTT endpoint and the credentials to connect with.
 */
@Serializable
data class NotificationCreateTokenResponse(
    @SerialName("endpoint") val endpoint: String,
    @SerialName("username") val username: String,
    @SerialName("password") val password: String
)
