/*
 * Builds a BackupNavigationImpl from a Koin scope, resolving its single constructor argument by
 * the parameter's type.
 */
package app.di6

import org.koin.core.parameter.ParametersHolder
import app.navigation2.BackupNavigationImpl
import org.koin.core.scope.Scope

object BackupServiceProvider : Function2<Scope, ParametersHolder, BackupNavigationImpl> {
    override fun invoke(p1: Scope, p2: ParametersHolder) = BackupNavigationImpl(p1.get())
}
