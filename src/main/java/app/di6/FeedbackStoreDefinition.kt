/*
 * Koin factory function that wraps the AppNavigator resolved from the scope in a
 * LoginNavigationImpl; the parameters holder is never read.
 */
package app.di6

import app.navigation2.LoginNavigationImpl
import org.koin.core.scope.Scope
import navigator.AppNavigator
import org.koin.core.parameter.ParametersHolder

internal object FeedbackStoreDefinition : Function2<Scope, ParametersHolder, LoginNavigationImpl> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): LoginNavigationImpl {
        return LoginNavigationImpl(scope.get<AppNavigator>())
    }
}
