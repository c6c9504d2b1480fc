/*
 * Koin factory function that returns an InfoActionNavigationImpl wrapping the AppNavigator
 * resolved from the scope; call parameters are ignored.
 */
package app.di6

import app.navigation2.InfoActionNavigationImpl
import org.koin.core.scope.Scope
import navigator.AppNavigator
import org.koin.core.parameter.ParametersHolder

internal object RatingStoreDefinition : Function2<Scope, ParametersHolder, InfoActionNavigationImpl> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): InfoActionNavigationImpl {
        return InfoActionNavigationImpl(scope.get<AppNavigator>())
    }
}
