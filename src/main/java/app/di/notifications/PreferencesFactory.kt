/*
 * Builds the notification-center repository from a token data source and Preferences, passed
 * positionally in that order. Because the token data source is a factory binding, this single
 * repository holds one RemoteTokenDataSource created when the repository is built.
 */
package app.di.notifications

import com.quarolia.domain.interfaces.Preferences
import com.quarolia.domain.repository.NotificationCenterRepository
import notification.NotificationCenterRepositoryImpl
import notifications2.NotificationsTokenDataSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object PreferencesFactory : (Scope, ParametersHolder) -> NotificationCenterRepository {
    override fun invoke(scope: Scope, parameters: ParametersHolder): NotificationCenterRepository {
        return NotificationCenterRepositoryImpl(
            scope.get<NotificationsTokenDataSource>(),
            scope.get<Preferences>()
        )
    }

}
