/*
 * Reports how many received notifications are unread through a view-model event.
 */
package app.initialization

import com.quarolia.domain.model.Notification

class UnreadNotificationsCoroutine(
    private val viewModel: InitializationViewModel,
) : suspend (List<Notification>) -> Unit {
    override suspend fun invoke(notifications: List<Notification>) {
        // An empty or all-read list still sends a count of zero.
        viewModel.sendEvent(MenuEvent.NewNotifications(notifications.count { !it.read }))
    }
}
