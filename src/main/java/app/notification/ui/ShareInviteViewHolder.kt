/*
 * Binds a group invite: the avatar by read state, the date, the invite message and the author,
 * plus accept and decline buttons. progressButton accepts through InviteDialogClickListener kind
 * 0, and actionButton declines through ShareInviteAcceptClickListener. Each listener disables the
 * other button once pressed, and enable and disable set both buttons at once.
 */
package app.notification.ui

import formatting.date
import viewholders.NotificationViewHolder
import com.quarolia.domain.model.Notification
import com.quarolia.feature_notifications.R
import com.quarolia.feature_notifications.databinding.NotificationShareInviteBinding
import notifications3.NotificationAction

internal class ShareInviteViewHolder(private val binding: NotificationShareInviteBinding) :
    NotificationViewHolder(binding) {

    /**
     * It is taken once when the holder is created, before the first bind can overwrite the avatar.
     */
    private val defaultAvatar = binding.avatar.drawable

    override fun bind(
        notification: Notification,
        onActionSelected: (NotificationAction, Notification) -> Unit,
    ) = with(binding) {
        // Only unread notifications set the avatar; read ones get back the image the layout
        // started with.
        if (!notification.read) avatar.setImageResource(R.drawable.ic_group_24px_green)
        else avatar.setImageDrawable(defaultAvatar)
        titleText.text = date(notification.date)
        messageText.text =
            root.context.getString(R.string.share_notification_group_invite, notification.target)
        nameText.text = root.context.getString(R.string.share_notification_author, notification.from)
        val buttonText = root.context.getString(R.string.share_notification_group_accept)
        // bind resets the label with showText but never re-enables either button, so a button
        // disabled by an earlier click stays off until enable() is called.
        progressButton.run {
            showText(buttonText)
            setOnClickListener(
                InviteDialogClickListener(
                    onActionSelected,
                    notification,
                    this,
                    binding,
                    0
                )
            )
        }

        actionButton.setOnClickListener(
            ShareInviteAcceptClickListener(
                onActionSelected,
                notification,
                binding
            )
        )
    }

    override fun disable() {
        binding.actionButton.isEnabled = false
        binding.progressButton.isEnabled = false
    }

    override fun enable() {
        binding.actionButton.isEnabled = true
        binding.progressButton.isEnabled = true
    }

    companion object
}
