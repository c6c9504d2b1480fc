/*
 * Builds a FolderNavigationImpl from a Koin scope, resolving its one constructor argument by the
 * parameter's type.
 */
package app.di6

import org.koin.core.parameter.ParametersHolder
import app.navigation2.FolderNavigationImpl
import org.koin.core.scope.Scope

object FolderServiceProvider : Function2<Scope, ParametersHolder, FolderNavigationImpl> {
    override fun invoke(p1: Scope, p2: ParametersHolder) = FolderNavigationImpl(p1.get())
}
