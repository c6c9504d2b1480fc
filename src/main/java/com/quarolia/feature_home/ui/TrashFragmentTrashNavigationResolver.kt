/*
 * Fetches the TrashNavigation implementation from the component's Koin scope on every call,
 * passing the optional qualifier and parameter provider through unchanged. A missing definition
 * makes Koin throw rather than return null.
 */
package com.quarolia.feature_home.ui

import android.content.ComponentCallbacks
import com.quarolia.domain.interfaces.navigation.TrashNavigation
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

internal class TrashFragmentTrashNavigationResolver(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parametersProvider: (() -> ParametersHolder)?,
) : () -> TrashNavigation {
    override fun invoke(): TrashNavigation =
        callbacks.getKoinScope().get(
            qualifier = qualifier,
            parameters = parametersProvider,
            clazz = TrashNavigation::class,
        )
}
