/*
 * Koin definition that builds the push-notification client. It resolves the Android Context,
 * Preferences and LogHelper from the calling scope and passes them to NotificationsContext in that
 * order.
 */
package app.di.notifications

import android.content.Context
import com.quarolia.domain.interfaces.Preferences
import com.quarolia.domain.interfaces.logs.LogHelper
import com.quarolia.domain.interfaces.notifications.PNSClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import pns.NotificationsContext

object ContextPrefsLogFactory : (Scope, ParametersHolder) -> PNSClient {
    override fun invoke(scope: Scope, parameters: ParametersHolder): PNSClient {
        return NotificationsContext(
            scope.get<Context>(),
            scope.get<Preferences>(),
            scope.get<LogHelper>()
        )
    }

}
