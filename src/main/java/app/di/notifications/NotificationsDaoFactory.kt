/*
 * Adapts the NotificationsDao into a NotificationsLocalDataSource by wrapping it in
 * DaoNotificationsDataSource. The module keeps it as a single, and CryptoDependentFactory uses it
 * to build the notifications repository.
 */
package app.di.notifications

import com.quarolia.domain.dao.NotificationsDao
import notifications2.DaoNotificationsDataSource
import notifications2.NotificationsLocalDataSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object NotificationsDaoFactory : (Scope, ParametersHolder) -> NotificationsLocalDataSource {
    override fun invoke(scope: Scope, parameters: ParametersHolder): NotificationsLocalDataSource {
        return DaoNotificationsDataSource(
            scope.get<NotificationsDao>()
        )
    }

}
