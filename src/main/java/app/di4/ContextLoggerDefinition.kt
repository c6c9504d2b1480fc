/*
 * Koin definition creating a ShareUpdateBroadcastReceiver, with both its context and its logger
 * resolved from the calling scope.
 */
package app.di4

import app.share.listener.ShareUpdateBroadcastReceiver
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val ContextLoggerDefinition: Scope.(ParametersHolder) -> Any = {
    ShareUpdateBroadcastReceiver(
        context = get(),
        logger = get(),
    )
}
