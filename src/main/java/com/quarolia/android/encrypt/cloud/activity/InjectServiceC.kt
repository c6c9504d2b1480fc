/*
 * Looks up IdentityBroadcastReceiver on each call. It gets the component's Koin scope and asks
 * that scope for the type, using the stored qualifier and a parameters lambda that is passed
 * through unevaluated.
 */
package com.quarolia.android.encrypt.cloud.activity

import android.content.ComponentCallbacks
import quanevik.IdentityBroadcastReceiver
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

@Suppress("ClassNaming")
public class InjectServiceC(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> IdentityBroadcastReceiver {
    override fun invoke(): IdentityBroadcastReceiver = callbacks.getKoinScope()
        .get(IdentityBroadcastReceiver::class, qualifier, parameters)
}
