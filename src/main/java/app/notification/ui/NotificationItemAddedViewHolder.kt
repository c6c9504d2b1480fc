/*
 * Binds an item-added notification: the avatar by read state, the date as the title, the target in
 * the body, and two buttons. button opens the target through MultiActionClickListener kind 0,
 * while actionButton dismisses the request through NotificationClickListener. disable and enable
 * switch both buttons together.
 */
package app.notification.ui

import formatting.date
import viewholders.NotificationViewHolder
import com.quarolia.domain.model.Notification
import com.quarolia.feature_notifications.R
import com.quarolia.feature_notifications.databinding.NotificationItemAddedBinding
import notifications3.NotificationAction

internal class NotificationItemAddedViewHolder(private val binding: NotificationItemAddedBinding) :
    NotificationViewHolder(binding) {

    /**
     * It is read at construction, before any bind replaces it, so binding a read notification
     * after an unread one brings back the layout's original image.
     */
    private val defaultAvatar = binding.avatar.drawable

    override fun bind(
        notification: Notification,
        onActionSelected: (NotificationAction, Notification) -> Unit
    ) = with(binding) {
        // The avatar is set only for unread notifications; read ones get back the layout default.
        if (!notification.read) {
            avatar.setImageResource(R.drawable.ic_group_24px_green)
        } else {
            avatar.setImageDrawable(defaultAvatar)
        }
        titleText.text = date(notification.date)
        bodyText.text =
            root.context.getString(R.string.share_notification_item_added, notification.target)
        actionButton.setOnClickListener(
            NotificationClickListener(
                notification,
                onActionSelected
            )
        )
        // Kind 0 makes the listener build GoToLockerAction from notification.targetId.
        button.setOnClickListener(MultiActionClickListener(0, onActionSelected, notification))
    }

    override fun disable() {
        binding.button.isEnabled = false
        binding.actionButton.isEnabled = false
    }

    override fun enable() {
        binding.button.isEnabled = true
        binding.actionButton.isEnabled = true
    }

    companion object
}
