/*
 * Koin factory function that builds a QuotaStore around the AppNavigator resolved from the scope;
 * parameters are unused.
 */
package app.di6

import app.navigation2.QuotaStore
import org.koin.core.scope.Scope
import navigator.AppNavigator
import org.koin.core.parameter.ParametersHolder

internal object QuotaStoreDefinition : Function2<Scope, ParametersHolder, QuotaStore> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): QuotaStore {
        return QuotaStore(scope.get<AppNavigator>())
    }
}
