package com.quarolia.domain.interfaces.notifications

/**
 * Notification-center MQTT connection: connect, subscribe to the app's topics and report
 * delivered or acknowledged messages.
 */
interface MQTTClient {
    fun acknowledge(messageId: String, type: String, actionSlug: String?)

    fun connect(username: String, password: String, onConnected: (() -> Unit)?, onFail: () -> Unit)

    fun delivered(messageId: String)

    fun init(
        identifier: String,
        endpoint: String,
        username: String,
        password: String,
        onConnected: (() -> Unit)?,
        onFailure: () -> Unit
    )

    fun isConnected(): Boolean

    fun subscribe()

    fun unsubscribe()
}
