/*
 * Builds a ResetRecoveryKeyNavigator from a Koin scope, resolving its one constructor argument by
 * the parameter's type, with an explicit return type.
 */
package app.di6

import org.koin.core.parameter.ParametersHolder
import app.navigation2.ResetRecoveryKeyNavigator
import org.koin.core.scope.Scope

object ShareServiceProvider :
    Function2<Scope, ParametersHolder, ResetRecoveryKeyNavigator> {
    override fun invoke(p1: Scope, p2: ParametersHolder): ResetRecoveryKeyNavigator =
        ResetRecoveryKeyNavigator(p1.get())
}
