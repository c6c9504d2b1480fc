/*
 * Koin factory function that builds an AccountStore around the AppNavigator resolved from the
 * scope, ignoring any call parameters.
 */
package app.di6

import app.navigation2.AccountStore
import org.koin.core.scope.Scope
import navigator.AppNavigator
import org.koin.core.parameter.ParametersHolder

internal object AccountStoreDefinition : Function2<Scope, ParametersHolder, AccountStore> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): AccountStore {
        return AccountStore(scope.get<AppNavigator>())
    }
}
