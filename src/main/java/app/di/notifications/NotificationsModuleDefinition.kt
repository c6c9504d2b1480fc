/*
 * Registers the notification bindings in a Koin module, mapping each interface type to one factory
 * object. Singles are built lazily on first request, so the order of these lines does not fix the
 * order of construction. Dependencies between the factories, such as PreferencesFactory needing a
 * token data source, are resolved when that binding is requested.
 */
package app.di.notifications

import com.quarolia.domain.interfaces.notifications.PNSClient
import com.quarolia.domain.repository.NotificationCenterRepository
import com.quarolia.domain.repository.NotificationsRepository
import notifications.NotificationTokenApi
import notifications2.NotificationsLocalDataSource
import notifications2.NotificationsTokenDataSource
import notifications3.NotificationsViewModel
import app.share.notifications.ShareNotificationsHandler
import app.notification.RemoteMessageParser
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module

internal object NotificationsModuleDefinition : (Module) -> Unit {
    override fun invoke(module: Module) {
        module.single<PNSClient>(definition = ContextPrefsLogFactory)
        module.single<NotificationsRepository>(definition = CryptoDependentFactory)
        module.single<NotificationCenterRepository>(definition = PreferencesFactory)
        // This is the only factory binding in the module. Each get builds a fresh
        // RemoteTokenDataSource, while all of them wrap the single NotificationTokenApi.
        module.factory<NotificationsTokenDataSource>(definition = ItemAccessFactory)
        module.single<NotificationsLocalDataSource>(definition = NotificationsDaoFactory)
        module.single<NotificationTokenApi>(definition = ServiceResolverFactory)
        module.single<ShareNotificationsHandler>(definition = LogSinkFactory)
        module.single<RemoteMessageParser>(definition = LogHelperFactory)
        // Ties each view model instance to the requesting ViewModelStoreOwner instead of keeping
        // one for the container's lifetime.
        module.viewModel<NotificationsViewModel>(definition = NotificationViewModelFactory)
    }

}
