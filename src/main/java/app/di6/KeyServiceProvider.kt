/*
 * Builds a SearchNavigator from a Koin scope, resolving its one constructor argument by the
 * parameter's type.
 */
package app.di6

import org.koin.core.parameter.ParametersHolder
import app.navigation2.SearchNavigator
import org.koin.core.scope.Scope

object KeyServiceProvider : Function2<Scope, ParametersHolder, SearchNavigator> {
    override fun invoke(p1: Scope, p2: ParametersHolder): SearchNavigator =
        SearchNavigator(p1.get())
}
