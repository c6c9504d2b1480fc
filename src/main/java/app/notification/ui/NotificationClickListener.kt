/*
 * Reports DismissRequestFilesAction for the bound notification on each click.
 * NotificationItemAddedViewHolder puts it on actionButton, so that button dismisses the request
 * instead of opening the locker.
 */
package app.notification.ui

import android.view.View
import com.quarolia.domain.model.Notification
import app.share.notifications.ShareNotificationActions
import notifications3.NotificationAction

internal class NotificationClickListener(
    private val notification: Notification,
    private val onActionSelected: (NotificationAction, Notification) -> Unit,
) : View.OnClickListener {
    override fun onClick(view: View) {
        onActionSelected(ShareNotificationActions.DismissRequestFilesAction, notification)
    }
}
