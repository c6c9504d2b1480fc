/*
 * Routes a view click to a caller-supplied callback picked by kind. Kind 0 sends RemoveAction with
 * the payload notification. Any other kind passes the payload invite to an invite handler. Casts
 * are unchecked, so callback and payload must match kind.
 */
package app.notification.ui

import android.view.View
import app.share.notifications.ShareNotificationActions
import com.quarolia.domain.model.Notification
import com.quarolia.domain.model.user.OrganizationInvite
import notifications3.NotificationAction

class InviteClickListener(val callback: Function<*>, val payload: Any, val kind: Int) : View.OnClickListener {
    @Suppress("UNCHECKED_CAST")
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val action = callback as (NotificationAction, Notification) -> Unit
                action.invoke(ShareNotificationActions.RemoveAction, payload as Notification)
            }
            else -> {
                val declineAction = callback as (OrganizationInvite) -> Unit
                val invite = payload as OrganizationInvite
                declineAction.invoke(invite)
            }
        }
    }
}
