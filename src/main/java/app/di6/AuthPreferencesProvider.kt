/*
 * Builds an AuthNavigationImpl from a Koin scope, resolving both positional constructor arguments
 * by their inferred parameter types.
 */
package app.di6

import org.koin.core.parameter.ParametersHolder
import app.navigation2.AuthNavigationImpl
import org.koin.core.scope.Scope

object AuthPreferencesProvider : Function2<Scope, ParametersHolder, AuthNavigationImpl> {
    override fun invoke(p1: Scope, p2: ParametersHolder) = AuthNavigationImpl(p1.get(), p1.get())
}
