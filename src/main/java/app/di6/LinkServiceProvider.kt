/*
 * Builds an IdentityNavigationImpl from a Koin scope, resolving its one constructor argument by
 * the parameter's type.
 */
package app.di6

import org.koin.core.parameter.ParametersHolder
import app.navigation2.IdentityNavigationImpl
import org.koin.core.scope.Scope

object LinkServiceProvider : Function2<Scope, ParametersHolder, IdentityNavigationImpl> {
    override fun invoke(p1: Scope, p2: ParametersHolder) = IdentityNavigationImpl(p1.get())
}
