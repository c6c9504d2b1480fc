/*
 * Builds a SharedLockersNavigator from a Koin scope, resolving its one constructor argument by the
 * parameter's type.
 */
package app.di6

import org.koin.core.parameter.ParametersHolder
import app.navigation2.SharedLockersNavigator
import org.koin.core.scope.Scope

object ContactServiceProvider : Function2<Scope, ParametersHolder, SharedLockersNavigator> {
    override fun invoke(p1: Scope, p2: ParametersHolder) = SharedLockersNavigator(p1.get())
}
