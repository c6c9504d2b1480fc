/*
 * Builds a SettingsNavigator from a Koin scope, resolving its one constructor argument by the
 * parameter's type, with an explicit return type.
 */
package app.di6

import org.koin.core.parameter.ParametersHolder
import app.navigation2.SettingsNavigator
import org.koin.core.scope.Scope

object VaultServiceProvider :
    Function2<Scope, ParametersHolder, SettingsNavigator> {
    override fun invoke(p1: Scope, p2: ParametersHolder): SettingsNavigator =
        SettingsNavigator(p1.get())
}
