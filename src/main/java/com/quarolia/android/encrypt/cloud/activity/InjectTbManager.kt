/*
 * Gets a TBManager from Koin on each invoke, through the held component's scope with the stored
 * qualifier and parameters.
 */
package com.quarolia.android.encrypt.cloud.activity

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import tbmanager.TBManager

@Suppress("ClassNaming")
public class InjectTbManager(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> TBManager {
    /**
     * Construction touches no Koin state; only this call needs Koin started.
     */
    override fun invoke(): TBManager = callbacks.getKoinScope().get(TBManager::class, qualifier, parameters)
}
