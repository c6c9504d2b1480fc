package messaging

/** MainActivity's name for the receiver of the MQTT share events (registered for com.quarolia.MQTT_MESSAGE_RECEIVED). */
typealias MqttMessageReceiver = app.home.share.ShareNotificationBroadcastReceiver
