/*
 * Creates the share-notifications handler, passing the scope's LogHelper as its named logger
 * argument. It is registered as a single, so the notifications view model receives this same
 * instance.
 */
package app.di.notifications

import app.share.notifications.ShareNotificationsHandler
import com.quarolia.domain.interfaces.logs.LogHelper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object LogSinkFactory : (Scope, ParametersHolder) -> ShareNotificationsHandler {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ShareNotificationsHandler {
        return ShareNotificationsHandler(
            logger = scope.get<LogHelper>()
        )
    }

}
