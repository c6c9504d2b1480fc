/*
 * Builds a GroupNavigationImpl from a Koin scope, resolving its one constructor argument by the
 * parameter's type.
 */
package app.di6

import org.koin.core.parameter.ParametersHolder
import app.navigation2.GroupNavigationImpl
import org.koin.core.scope.Scope

object HistoryServiceProvider : Function2<Scope, ParametersHolder, GroupNavigationImpl> {
    override fun invoke(p1: Scope, p2: ParametersHolder) = GroupNavigationImpl(p1.get())
}
