/*
 * Builds a SettingsServiceNavigationImpl from a Koin scope, resolving its one constructor argument
 * from that scope by the parameter's type.
 */
package app.di6

import org.koin.core.parameter.ParametersHolder
import app.navigation2.SettingsServiceNavigationImpl
import org.koin.core.scope.Scope

object SettingsServiceProvider :
    Function2<Scope, ParametersHolder, SettingsServiceNavigationImpl> {
    override fun invoke(p1: Scope, p2: ParametersHolder) =
        SettingsServiceNavigationImpl(p1.get())
}
