package com.quarolia.domain.model.notifications

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * A received real-time message, handed to the receivers as the MQTT_MESSAGE_DATA extra.
 */
@Parcelize
@Serializable
data class Message(
    val data: MessageData? = null,
) : Parcelable

/**
 * The event a message carries and its delivery metadata.
 */
@Parcelize
@Serializable
data class MessageData(
    val event: Event? = null,
    val metadata: Metadata? = null,
) : Parcelable

/**
 * Delivery state of a message: its id, reported back as delivered, and whether it was already acked.
 */
@Parcelize
@Serializable
data class Metadata(
    val messageId: String? = null,
    val acked: Boolean? = null,
) : Parcelable
