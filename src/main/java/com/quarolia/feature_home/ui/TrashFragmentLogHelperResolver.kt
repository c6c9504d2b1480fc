/*
 * Looks up a LogHelper in the given component's Koin scope each time it is invoked, passing the
 * optional qualifier and parameter provider through. Koin throws if no matching definition exists.
 */
package com.quarolia.feature_home.ui

import android.content.ComponentCallbacks
import com.quarolia.domain.interfaces.logs.LogHelper
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

internal class TrashFragmentLogHelperResolver(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parametersProvider: (() -> ParametersHolder)?,
) : () -> LogHelper {
    override fun invoke(): LogHelper =
        callbacks.getKoinScope().get(qualifier = qualifier, parameters = parametersProvider, clazz = LogHelper::class)
}
