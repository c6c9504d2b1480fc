/*
 * Looks up MQTTConnectionManager on each call by getting the component's Koin scope. It asks that
 * scope for the type with the stored qualifier and a parameters lambda that is passed through
 * unevaluated.
 */
package com.quarolia.android.encrypt.cloud.activity

import android.content.ComponentCallbacks
import com.quarolia.domain.service.MQTTConnectionManager
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

@Suppress("ClassNaming")
public class InjectMqttConnectionManager(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> MQTTConnectionManager {
    override fun invoke(): MQTTConnectionManager = callbacks.getKoinScope()
        .get(MQTTConnectionManager::class, qualifier, parameters)
}
