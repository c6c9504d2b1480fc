/*
 * Builds the notifications view model from the clear-notification use case and the
 * ShareNotificationsHandler single, both looked up in the scope. It is registered through Koin's
 * viewModel DSL, so its lifetime follows the Android ViewModel owner.
 */
package app.di.notifications

import app.share.notifications.ShareNotificationsHandler
import com.quarolia.domain.usecase.notifications.ClearNotificationUseCase
import notifications3.NotificationsViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object NotificationViewModelFactory : (Scope, ParametersHolder) -> NotificationsViewModel {
    override fun invoke(scope: Scope, parameters: ParametersHolder): NotificationsViewModel {
        return NotificationsViewModel(
            clearNotificationUseCase = scope.get<ClearNotificationUseCase>(),
            shareNotificationsHandler = scope.get<ShareNotificationsHandler>()
        )
    }

}
