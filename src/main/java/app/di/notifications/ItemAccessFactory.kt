/*
 * Wraps the NotificationTokenApi in a RemoteTokenDataSource. The binding is a factory, so every
 * resolution gets a new wrapper, but each wrapper shares the single API instance.
 */
package app.di.notifications

import notifications.NotificationTokenApi
import notifications2.NotificationsTokenDataSource
import notifications2.RemoteTokenDataSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ItemAccessFactory : (Scope, ParametersHolder) -> NotificationsTokenDataSource {
    override fun invoke(scope: Scope, parameters: ParametersHolder): NotificationsTokenDataSource {
        return RemoteTokenDataSource(
            scope.get<NotificationTokenApi>()
        )
    }

}
