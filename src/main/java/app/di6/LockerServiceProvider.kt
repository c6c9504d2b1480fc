/*
 * Builds a ResetNewMasterPasswordNavigator from a Koin scope, resolving its one constructor
 * argument by the parameter's type, with the return type stated explicitly.
 */
package app.di6

import org.koin.core.parameter.ParametersHolder
import app.navigation2.ResetNewMasterPasswordNavigator
import org.koin.core.scope.Scope

object LockerServiceProvider : Function2<Scope, ParametersHolder, ResetNewMasterPasswordNavigator> {
    override fun invoke(p1: Scope, p2: ParametersHolder): ResetNewMasterPasswordNavigator =
        ResetNewMasterPasswordNavigator(p1.get())
}
