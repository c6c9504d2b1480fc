/*
 * Builds a LockNavigationImpl from a Koin scope, resolving its one constructor argument by type.
 */
package app.di6

import org.koin.core.parameter.ParametersHolder
import app.navigation2.LockNavigationImpl
import org.koin.core.scope.Scope

object SessionServiceProvider : Function2<Scope, ParametersHolder, LockNavigationImpl> {
    override fun invoke(p1: Scope, p2: ParametersHolder) = LockNavigationImpl(p1.get())
}
