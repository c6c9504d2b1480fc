/*
 * Builds a GroupsMvpNavigationImpl from a Koin scope, resolving its one constructor argument by
 * the parameter's type.
 */
package app.di6

import org.koin.core.parameter.ParametersHolder
import app.navigation2.GroupsMvpNavigationImpl
import org.koin.core.scope.Scope

object SearchServiceProvider : Function2<Scope, ParametersHolder, GroupsMvpNavigationImpl> {
    override fun invoke(p1: Scope, p2: ParametersHolder) = GroupsMvpNavigationImpl(p1.get())
}
