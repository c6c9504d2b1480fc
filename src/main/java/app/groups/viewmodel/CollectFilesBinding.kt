/*
 * Koin definition that builds a ShareNotificationBroadcastReceiver, resolving its context, logger,
 * notification handler and four use cases from the scope that runs it.
 */
package app.groups.viewmodel

import app.home.share.ShareNotificationBroadcastReceiver
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class CollectFilesBinding : Function2<Scope, ParametersHolder, ShareNotificationBroadcastReceiver> {

    override fun invoke(p1: Scope, p2: ParametersHolder): ShareNotificationBroadcastReceiver {
        // Every call creates a new receiver; each dependency is matched by the type of its named
        // parameter, and a missing definition makes Koin throw before construction.
        return ShareNotificationBroadcastReceiver(
            context = p1.get(),
            collectFilesUseCase = p1.get(),
            getLocalCurrentUserUseCase = p1.get(),
            notificationsHandler = p1.get(),
            isEligibleForCollectFilesUseCase = p1.get(),
            notifyLinkChangeUseCase = p1.get(),
            logger = p1.get()
        )
    }

    companion object UseCase {
        @JvmField
        val instance = CollectFilesBinding()
    }
}
