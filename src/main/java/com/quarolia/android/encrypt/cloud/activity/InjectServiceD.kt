/*
 * Looks up ShareNotificationBroadcastReceiver on each call. It gets the component's Koin scope and
 * asks that scope for the type, using the stored qualifier and a parameters lambda that is passed
 * through unevaluated.
 */
package com.quarolia.android.encrypt.cloud.activity

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import app.home.share.ShareNotificationBroadcastReceiver

@Suppress("ClassNaming")
public class InjectServiceD(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> ShareNotificationBroadcastReceiver {
    override fun invoke(): ShareNotificationBroadcastReceiver = callbacks.getKoinScope()
        .get(ShareNotificationBroadcastReceiver::class, qualifier, parameters)
}
