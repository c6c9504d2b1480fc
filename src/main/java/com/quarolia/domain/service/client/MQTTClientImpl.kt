/*
 * Runs a TLS MQTT client that receives server notifications, relays them inside the app as local
 * broadcasts, and publishes delivery and acknowledgement receipts back. init builds the client
 * once, installs the message callback and connects. subscribe then registers the topic list, and
 * unsubscribe removes those topics and tears the client down. The connected flag is shared by
 * every callback and is set true only by a successful connect. Automatic reconnect is off, so a
 * lost connection is reported through the failure callback and recovery is left to the caller.
 */
package com.quarolia.domain.service.client

import android.content.Context
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.quarolia.domain.interfaces.logs.LogHelper
import com.quarolia.domain.interfaces.notifications.MQTTClient
import com.quarolia.domain.model.notifications.EventType
import com.quarolia.domain.service.data.Acknowledge
import com.quarolia.domain.service.data.Delivered
import info.mqtt.android.service.MqttAndroidClient
import java.net.URI
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import logging.IconLog
import org.eclipse.paho.client.mqttv3.IMqttActionListener
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken
import org.eclipse.paho.client.mqttv3.IMqttToken
import org.eclipse.paho.client.mqttv3.MqttCallback
import org.eclipse.paho.client.mqttv3.MqttConnectOptions
import org.eclipse.paho.client.mqttv3.MqttException
import org.eclipse.paho.client.mqttv3.MqttMessage

class MQTTClientImpl(
    private val context: Context,
    private val logger: LogHelper
) : MQTTClient {
    /**
     * Null until init runs and again after unsubscribe finishes; every use is a safe call, so
     * calls made while it is null do nothing.
     */
    private var client: MqttAndroidClient? = null
    /**
     * Holds the last outcome reported by the listeners and callbacks; it is never read back from
     * the client.
     */
    private var isConnected: Boolean = false
    /**
     * Mutable because subscribe appends the notification payload topic, and unsubscribe passes
     * this same list, so that topic is dropped only if subscribe already added it.
     */
    private val topics = mutableListOf(
        SHARE,
        IDENTITY,
        CLOUD_SYNC,
        BIOMETRICS,
        REQUEST_FILES
    )


    /**
     * Fire-and-forget: the returned token is not observed, and without a client the payload is
     * silently dropped.
     */
    private fun publish(topic: String, payload: String) {
        client?.publish(topic, MqttMessage(payload.toByteArray()))
    }

    /**
     * Encoded with the default Json instance, not the lenient converter used for decoding incoming
     * payloads.
     */
    override fun acknowledge(messageId: String, type: String, actionSlug: String?) {
        publish(
            TOPIC_ACKNOWLEDGE,
            Json.encodeToString(Acknowledge(messageId, type, actionSlug))
        )
    }

    override fun connect(
        username: String,
        password: String,
        onConnected: (() -> Unit)?,
        onFail: () -> Unit
    ) {
        // With a clean session the broker keeps no subscriptions between connections, so subscribe
        // must run again after each successful connect.
        val options = MqttConnectOptions()
        options.userName = username
        options.isAutomaticReconnect = false
        options.isCleanSession = true
        options.password = password.toCharArray()

        // With a null client neither listener fires, so neither onConnected nor onFail is called.
        client?.connect(options, context, object : IMqttActionListener {
            override fun onSuccess(asyncActionToken: IMqttToken?) {
                logger.i("[MQTT] Client connected")
                isConnected = true
                client.run {
                    onConnected?.invoke()
                }
            }

            override fun onFailure(asyncActionToken: IMqttToken?, exception: Throwable?) {
                // Cleared before onFail runs, so a caller checking isConnected from that callback
                // sees false.
                isConnected = false
                logger.e("[MQTT] Client connection failure: ${exception?.localizedMessage}")
                onFail.invoke()
            }

        })
    }

    /**
     * messageArrived calls this for every message it accepts or finds already acknowledged.
     */
    override fun delivered(messageId: String) {
        publish(TOPIC_DELIVERED, Json.encodeToString(Delivered(messageId)))
    }

    override fun init(
        identifier: String,
        endpoint: String,
        username: String,
        password: String,
        onConnected: (() -> Unit)?,
        onFailure: () -> Unit
    ) {
        // An existing client is reused, and identifier and endpoint are ignored. Unsubscribe closes
        // the client and drops the reference, so a new client is built after it.
        client?.run {
            connect(username, password, onConnected, onFailure)
            return
        }
        val uri = URI.create(endpoint)
        client = MqttAndroidClient(
            context,
            "$SSL_CONNECTION://${uri.host}:${uri.port}",
            identifier
        )
        // If installing the callback throws, the error is only logged and connect below still
        // runs.
        try {
            client?.setCallback(object : MqttCallback {

                // Uses the onFailure given to this init, so a drop after connecting is reported
                // through the same callback as a failed connect.
                override fun connectionLost(cause: Throwable?) {
                    isConnected = false
                    logger.i("[MQTT] Client connection lost: ${cause?.localizedMessage}")
                    onFailure()
                }

                // An undecodable payload yields null and is ignored with no receipt. Messages
                // already marked acked only get a delivered receipt and are not rebroadcast. Each
                // supported type first sends delivered when a message id exists, then a local
                // broadcast carrying the parsed message; a missing id skips the receipt but still
                // broadcasts.
                override fun messageArrived(topic: String?, message: MqttMessage?) {
                    message?.payload?.toMessage()?.also { mqtt ->
                        mqtt.message.data?.event?.type.also { type ->
                            if (mqtt.message.data?.metadata?.acked == true) {
                                mqtt.message.data?.metadata?.messageId?.run {
                                    delivered(this)
                                }
                                logger.i("[MQTT] Message already acknowledge and processed")
                            }
                            else if (type == EventType.ITEM_UPDATE) {
                                mqtt.message.data?.metadata?.messageId?.run { this@MQTTClientImpl.delivered(this) }

                                // Item and identity updates each get their own action; the share,
                                // delete, upload-expiry and share-link events below share a
                                // generic action, all with the same extra key.
                                LocalBroadcastManager.getInstance(context).sendBroadcast(Intent("com.quarolia.MQTT_MESSAGE_UPDATE_RECEIVED").apply {
                                    putExtra("MQTT_MESSAGE_DATA", mqtt.message)
                                })
                            }
                            else if (type == EventType.IDENTITY_UPDATE) {
                                mqtt.message.data?.metadata?.messageId?.run { this@MQTTClientImpl.delivered(this) }

                                LocalBroadcastManager.getInstance(context).sendBroadcast(Intent("com.quarolia.MQTT_MESSAGE_IDENTITY_RECEIVED").apply {
                                    putExtra("MQTT_MESSAGE_DATA", mqtt.message)
                                })
                            }
                            else if (type == EventType.ITEM_SHARE_TO_GROUP_CREATE ||
                                type == EventType.ITEM_SHARE_TO_GROUP_REMOVE ||
                                type == EventType.ITEM_SHARE_ADDED_TO_GROUP ||
                                type == EventType.ITEM_SHARE_REMOVED_FROM_GROUP ||
                                type == EventType.ITEM_SHARE_CREATE ||
                                type == EventType.ITEM_SHARE_REJECT ||
                                type == EventType.ITEM_SHARE_REMOVE ||
                                type == EventType.ITEM_SHARE_ACCEPT ||
                                type == EventType.ITEM_SHARE_NEW_PENDING ||
                                type == EventType.UPLOAD_SESSION_EXPIRE ||
                                type == EventType.ITEM_SHARE_PERMISSION_CHANGE ||
                                type == EventType.ITEM_DELETE ||
                                type == EventType.SHARE_LINK
                            ) {
                                mqtt.message.data?.metadata?.messageId?.run { this@MQTTClientImpl.delivered(this) }

                                LocalBroadcastManager.getInstance(context).sendBroadcast(Intent("com.quarolia.MQTT_MESSAGE_RECEIVED").apply {
                                    putExtra("MQTT_MESSAGE_DATA", mqtt.message)
                                })
                            } else {
                                // Unsupported types get no delivered receipt and no broadcast.
                                IconLog.error("[MQTT] Not supported mqtt message! [${mqtt.message.data?.event?.type}]")
                            }

                        }
                    }
                }

                override fun deliveryComplete(token: IMqttDeliveryToken?) {
                    logger.i("[MQTT] Client delivery completed")
                }

            })
        } catch (e: MqttException) {
            isConnected = false
            logger.e("[MQTT] Crash on client, cause: ${e.message}")
        }
        connect(username, password, onConnected, onFailure)
    }

    /**
     * Updated asynchronously, so it stays false right after init returns until the connect
     * listener reports success.
     */
    override fun isConnected(): Boolean {
        return isConnected
    }

    override fun subscribe() {
        try {
            // The contains check stops the topic being added twice on repeated calls, so the list
            // grows from five topics to six only once.
            if (!topics.contains(NOTIFICATION_PAYLOAD)) topics.add(NOTIFICATION_PAYLOAD)
            client?.subscribe(
                topics.toTypedArray(),
                // QoS 1 for every topic
                topics.map { 1 }.toIntArray(),
                context,
                object : IMqttActionListener {
                    override fun onSuccess(asyncActionToken: IMqttToken?) {
                        logger.i("[MQTT] Subscribed to requested topics")
                    }

                    override fun onFailure(asyncActionToken: IMqttToken?, exception: Throwable?) {
                        logger.i("[MQTT] Failed to subscribe, cause: ${exception?.message}")
                    }

                }
            )
        } catch (e: Exception) {
            logger.i("[MQTT] Crash on subscribing, cause: ${e.message}")
        }
    }

    override fun unsubscribe() {
        try {
            // Teardown runs in the listener, so the client stays set until the broker answers; a
            // failed unsubscribe takes the same teardown path.
            client?.unsubscribe(topics.toTypedArray(), context, object : IMqttActionListener {
                override fun onSuccess(asyncActionToken: IMqttToken?) {
                    isConnected = false
                    logger.i("[MQTT] Unsubscribed from all topics")
                    try {
                        // Disconnect and close share one try, so if disconnect throws, close is
                        // skipped, but the reference is still cleared afterwards.
                        client?.disconnect()
                        client?.close()
                    } catch (e: Exception) {
                        logger.e("[MQTT] Crash on client close after unsubscribed success, cause: ${e.message}")
                    }
                    client = null
                }

                override fun onFailure(asyncActionToken: IMqttToken?, exception: Throwable?) {
                    isConnected = false
                    logger.i("[MQTT] Failed to unsubscribe, cause: ${exception?.message}")
                    try {
                        client?.disconnect()
                        client?.close()
                    } catch (e: Exception) {
                        logger.e("[MQTT] Crash on client close after unsubscribed failure, cause: ${e.message}")
                    }
                    client = null
                }
            })
        } catch (e: Exception) {
            // If starting the request throws, the listener never runs, so the client and the
            // connected flag keep their values.
            logger.i("[MQTT] Crash on unsubscribing, cause: ${e.message}")
        }
    }

    companion object {
        private const val SHARE = "item_share"
        private const val SSL_CONNECTION = "ssl"
        private const val TOPIC_ACKNOWLEDGE = "ack"
        private const val TOPIC_DELIVERED = "delivered"
        /**
         * Left out of the initial topic list; subscribe adds it.
         */
        private const val NOTIFICATION_PAYLOAD = "android-notification-payload:2.0.0"
        private const val IDENTITY = "vault_operation"
        private const val CLOUD_SYNC = "cloud_sync"
        private const val BIOMETRICS = "biometrics"
        private const val REQUEST_FILES = "request_files"
    }
}
