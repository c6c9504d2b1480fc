/*
 * Reports DeclineAction for the invite and then disables progressButton, which is the accept
 * button in ShareInviteViewHolder, so the invite can't be accepted after a decline.
 * InviteDialogClickListener kind 0 does the reverse when accepting.
 */
package app.notification.ui

import android.view.View
import com.quarolia.domain.model.Notification
import com.quarolia.feature_notifications.databinding.NotificationShareInviteBinding
import app.share.notifications.ShareNotificationActions
import notifications3.NotificationAction

/**
 * View click listener for the invite holder actions
 */
internal class ShareInviteAcceptClickListener(
    private val onActionSelected: (NotificationAction, Notification) -> Unit,
    private val notification: Notification,
    private val binding: NotificationShareInviteBinding,
) : View.OnClickListener {
    override fun onClick(view: View) {
        onActionSelected(ShareNotificationActions.DeclineAction, notification)
        binding.progressButton.isEnabled = false
    }
}
