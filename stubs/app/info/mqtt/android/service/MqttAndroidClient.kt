/*
 * The context argument is never used here, whereas the library's client needs it to bind the
 * Android service that holds its connection.
 */
package info.mqtt.android.service

import android.content.Context
import org.eclipse.paho.client.mqttv3.IMqttActionListener
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken
import org.eclipse.paho.client.mqttv3.IMqttToken
import org.eclipse.paho.client.mqttv3.MqttAsyncClient
import org.eclipse.paho.client.mqttv3.MqttCallback
import org.eclipse.paho.client.mqttv3.MqttConnectOptions
import org.eclipse.paho.client.mqttv3.MqttMessage
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence

/**
 * Stand-in for the MQTT Android service's client (com.github.hannesa2:paho.mqtt.android, not
 * served here): the same calls, handed on to Paho's MqttAsyncClient in this process.
 */
class MqttAndroidClient(context: Context, serverURI: String, clientId: String) {
    private val client = MqttAsyncClient(serverURI, clientId, MemoryPersistence())

    fun setCallback(callback: MqttCallback) = client.setCallback(callback)

    fun connect(options: MqttConnectOptions, userContext: Any?, callback: IMqttActionListener): IMqttToken =
        client.connect(options, userContext, callback)

    fun publish(topic: String, message: MqttMessage): IMqttDeliveryToken = client.publish(topic, message)

    fun subscribe(topic: Array<String>, qos: IntArray, userContext: Any?, callback: IMqttActionListener): IMqttToken =
        client.subscribe(topic, qos, userContext, callback)

    fun unsubscribe(topic: Array<String>, userContext: Any?, callback: IMqttActionListener): IMqttToken =
        client.unsubscribe(topic, userContext, callback)

    fun disconnect(): IMqttToken = client.disconnect()

    fun close() = client.close()
}

/** The service's quality-of-service levels. */
enum class QoS(val value: Int) { AtMostOnce(0), AtLeastOnce(1), ExactlyOnce(2) }
