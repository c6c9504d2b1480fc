/*
 * Builds a SharedNavigator from a Koin scope, resolving its one constructor argument by type.
 */
package app.di6

import org.koin.core.parameter.ParametersHolder
import app.navigation2.SharedNavigator
import org.koin.core.scope.Scope

object MessageServiceProvider : Function2<Scope, ParametersHolder, SharedNavigator> {
    override fun invoke(p1: Scope, p2: ParametersHolder) = SharedNavigator(p1.get())
}
