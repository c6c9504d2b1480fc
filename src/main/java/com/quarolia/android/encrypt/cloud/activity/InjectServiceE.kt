/*
 * Looks up ScreenNavigator on each call by getting the component's Koin scope. It asks that scope
 * for the type with the stored qualifier and a parameters lambda that is passed through
 * unevaluated.
 */
package com.quarolia.android.encrypt.cloud.activity

import android.content.ComponentCallbacks
import navigation.ScreenNavigator
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

@Suppress("ClassNaming")
public class InjectServiceE(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> ScreenNavigator {
    override fun invoke(): ScreenNavigator = callbacks.getKoinScope().get(ScreenNavigator::class, qualifier, parameters)
}
