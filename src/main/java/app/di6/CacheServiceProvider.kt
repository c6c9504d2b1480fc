/*
 * Builds a SettingsNavigationImpl from a Koin scope, resolving its one constructor argument by the
 * parameter's type.
 */
package app.di6

import org.koin.core.parameter.ParametersHolder
import app.preview.navigation.SettingsNavigationImpl
import org.koin.core.scope.Scope

object CacheServiceProvider : Function2<Scope, ParametersHolder, SettingsNavigationImpl> {
    override fun invoke(p1: Scope, p2: ParametersHolder) = SettingsNavigationImpl(p1.get())
}
