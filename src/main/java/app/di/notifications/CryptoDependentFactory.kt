/*
 * Builds the notifications repository from the local notifications data source in the scope. That
 * data source is the single produced by NotificationsDaoFactory, so the repository is backed by
 * the DAO.
 */
package app.di.notifications

import com.quarolia.domain.repository.NotificationsRepository
import notification.NotificationsRepositoryImpl
import notifications2.NotificationsLocalDataSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object CryptoDependentFactory : (Scope, ParametersHolder) -> NotificationsRepository {
    override fun invoke(scope: Scope, parameters: ParametersHolder): NotificationsRepository {
        return NotificationsRepositoryImpl(
            scope.get<NotificationsLocalDataSource>()
        )
    }

}
