/*
 * Koin factory function that builds a ShareStore around the AppNavigator resolved from the scope;
 * parameters go unused.
 */
package app.di6

import app.navigation2.ShareStore
import org.koin.core.scope.Scope
import navigator.AppNavigator
import org.koin.core.parameter.ParametersHolder

internal object ShareStoreDefinition : Function2<Scope, ParametersHolder, ShareStore> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): ShareStore {
        return ShareStore(scope.get<AppNavigator>())
    }
}
