package identity

/** The receiver of identity-changed MQTT messages that MainActivity registers. */
typealias IdentityMessageReceiver = quanevik.IdentityBroadcastReceiver
