/*
 * Looks up LogHelper on each call by getting the component's Koin scope. It asks that scope for
 * the type with the stored qualifier and a parameters lambda that is passed through unevaluated.
 */
package com.quarolia.android.encrypt.cloud.activity

import android.content.ComponentCallbacks
import com.quarolia.domain.interfaces.logs.LogHelper
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

@Suppress("ClassNaming")
public class InjectLogHelper(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> LogHelper {
    override fun invoke(): LogHelper = callbacks.getKoinScope().get(LogHelper::class, qualifier, parameters)
}
