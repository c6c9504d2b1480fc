/*
 * Koin factory function that returns a LockerActionNavigationImpl wrapping the AppNavigator
 * resolved from the scope; the parameters holder goes unused.
 */
package app.di6

import app.navigation2.LockerActionNavigationImpl
import org.koin.core.scope.Scope
import navigator.AppNavigator
import org.koin.core.parameter.ParametersHolder

internal object OnboardingStoreDefinition : Function2<Scope, ParametersHolder, LockerActionNavigationImpl> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): LockerActionNavigationImpl {
        return LockerActionNavigationImpl(scope.get<AppNavigator>())
    }
}
