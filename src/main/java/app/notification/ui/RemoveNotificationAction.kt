package app.notification.ui

import app.snackbar.SnackbarFactory
import com.quarolia.feature_notifications.R
import com.quarolia.feature_notifications.databinding.FragmentNotificationsBinding
import adapters.NotificationAdapter

/**
 * A custom factory used for injecting a [() -> Unit] for removing a notification from adapter's
 * list as well as showing a success snackbar to the user.
 *
 * @param adapter The adapter that holds our list of notifications.
 * @param notificationId The unique ID of the notification we want to remove.
 * @param binding Provides all the views that we will need to change the UI.
 */
class RemoveNotificationAction(
    val adapter: NotificationAdapter,
    val notificationId: String,
    val binding: FragmentNotificationsBinding,
) : () -> Unit {

    /**
     * indexOfFirst returns -1 when the ID is absent, such as after an earlier removal, so the
     * removal is skipped but the success snackbar still shows.
     */
    override fun invoke() {
        // First we remove the notification from the list
        adapter.currentList.indexOfFirst { it.id == notificationId }
            .also { if (it >= 0) adapter.removeItemAt(it) }
        // Then we update the UI and indicate to the user we removed it successfully
        binding.root.also {
            SnackbarFactory.showWithIcon(
                anchorView = it,
                text = it.context.getString(R.string.notifications_remove_success),
            )
        }
    }
}
