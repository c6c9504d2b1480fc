/*
 * Holds one MQTT message with its client handle, topic, QoS, retain and duplicate flags and
 * timestamp.
 */
package app.mqtt.message

import info.mqtt.android.service.QoS
import org.eclipse.paho.client.mqttv3.MqttMessage

data class MqMessageEntity(
    val messageId: String,
    val clientHandle: String,
    val topic: String,
    val mqttMessage: MqttMessage,
    val qos: QoS,
    val retained: Boolean,
    val duplicate: Boolean,
    val timestamp: Long
)
