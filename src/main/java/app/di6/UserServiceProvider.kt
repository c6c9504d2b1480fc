/*
 * Builds a UserNavigationImpl from a Koin scope, resolving its one constructor argument by type.
 */
package app.di6

import org.koin.core.parameter.ParametersHolder
import app.navigation2.UserNavigationImpl
import org.koin.core.scope.Scope

object UserServiceProvider : Function2<Scope, ParametersHolder, UserNavigationImpl> {
    override fun invoke(p1: Scope, p2: ParametersHolder) = UserNavigationImpl(p1.get())
}
