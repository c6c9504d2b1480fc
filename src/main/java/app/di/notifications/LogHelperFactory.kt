/*
 * Creates the remote-message parser with only the scope's LogHelper. The module registers it as a
 * single, so one parser instance is reused.
 */
package app.di.notifications

import app.notification.RemoteMessageParser
import com.quarolia.domain.interfaces.logs.LogHelper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object LogHelperFactory : (Scope, ParametersHolder) -> RemoteMessageParser {
    override fun invoke(scope: Scope, parameters: ParametersHolder): RemoteMessageParser {
        return RemoteMessageParser(
            scope.get<LogHelper>()
        )
    }

}
