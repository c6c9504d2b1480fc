/*
 * Supplies a MqttUpdateReceiver by handing the parameters, class and qualifier to
 * t0_2.v(androidComponent).a. Nothing is cached, so every invoke repeats the lookup.
 */
package com.quarolia.feature_home.ui

import B.a
import B.t0_2
import android.content.ComponentCallbacks
import mqtt.MqttUpdateReceiver

class FourthServiceProvider(
    private val androidComponent: ComponentCallbacks,
    private val qualifier: Ig.a_2?,
    private val parameters: (() -> Any?)?,
) : () -> MqttUpdateReceiver {

    override fun invoke(): MqttUpdateReceiver =
        t0_2.v(androidComponent).a(parameters, MqttUpdateReceiver::class, qualifier)
}
