/*
 * Koin factory function that builds a SettingsStore around the AppNavigator resolved from the
 * scope, without reading parameters.
 */
package app.di6

import app.navigation2.SettingsStore
import org.koin.core.scope.Scope
import navigator.AppNavigator
import org.koin.core.parameter.ParametersHolder

internal object SettingsStoreDefinition : Function2<Scope, ParametersHolder, SettingsStore> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): SettingsStore {
        return SettingsStore(scope.get<AppNavigator>())
    }
}
