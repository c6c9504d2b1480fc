/*
 * Builds a ResetMasterPasswordNavigator from a Koin scope, resolving its one constructor argument
 * by the parameter's type; the block body returns the same as an expression body.
 */
package app.di6

import org.koin.core.parameter.ParametersHolder
import app.navigation2.ResetMasterPasswordNavigator
import org.koin.core.scope.Scope

object SyncServiceProvider :
    Function2<Scope, ParametersHolder, ResetMasterPasswordNavigator> {
    override fun invoke(p1: Scope, p2: ParametersHolder): ResetMasterPasswordNavigator {
        return ResetMasterPasswordNavigator(p1.get())
    }
}
