/*
 * Works like BannerOrDialogClickListener without the banner case. Kind 1 passes the TrashItem
 * payload to action, kind 0 reports DismissAction for the notification, and any other kind runs
 * action with no arguments before dismissing the payload as a b_2.
 */
package app.notification.ui

import android.view.View
import androidx.appcompat.app.b_2
import com.quarolia.domain.model.Notification
import com.quarolia.domain.model.locker.contentitem.TrashItem
import app.share.notifications.ShareNotificationActions
import notifications3.NotificationAction

internal class NotificationDialogClickListener(
    private val action: Function<*>,
    private val payload: Any,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            1 -> {
                (action as (TrashItem) -> Unit)(payload as TrashItem)
            }
            0 -> {
                with(action as (NotificationAction, Notification) -> Unit) {
                    this(ShareNotificationActions.DismissAction, payload as Notification)
                }
            }
            else -> {
                (action as () -> Unit)()
                (payload as b_2).dismiss()
            }
        }
    }
}
