/*
 * Koin factory function that returns a MyLockersNavigationImpl wrapping the AppNavigator resolved
 * from the scope; parameters are ignored.
 */
package app.di6

import app.navigation2.MyLockersNavigationImpl
import org.koin.core.scope.Scope
import navigator.AppNavigator
import org.koin.core.parameter.ParametersHolder

internal object NotificationStoreDefinition : Function2<Scope, ParametersHolder, MyLockersNavigationImpl> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): MyLockersNavigationImpl {
        return MyLockersNavigationImpl(scope.get<AppNavigator>())
    }
}
