/*
 * Produces the token API by asking the scope's ServiceLocator to create an implementation of the
 * NotificationTokenApi interface.
 */
package app.di.notifications

import app.services.ServiceLocator
import notifications.NotificationTokenApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ServiceResolverFactory : (Scope, ParametersHolder) -> NotificationTokenApi {
    override fun invoke(scope: Scope, parameters: ParametersHolder): NotificationTokenApi {
        // The cast throws ClassCastException if the created object is not a NotificationTokenApi.
        return (scope.get<ServiceLocator>().create(NotificationTokenApi::class.java) as NotificationTokenApi)
    }

}
