/*
 * Builds a RequestFilesNavigationImpl from a Koin scope; each of its five positional constructor
 * arguments is resolved by its own parameter type.
 */
package app.di6

import org.koin.core.parameter.ParametersHolder
import app.navigation2.RequestFilesNavigationImpl
import org.koin.core.scope.Scope

object RequestFilesAnalyticsProvider : Function2<Scope, ParametersHolder, RequestFilesNavigationImpl> {
    override fun invoke(p1: Scope, p2: ParametersHolder) =
        RequestFilesNavigationImpl(p1.get(), p1.get(), p1.get(), p1.get(), p1.get())
}
