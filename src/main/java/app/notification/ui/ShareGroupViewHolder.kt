/*
 * Binds group-sharing notifications and picks the avatar and the visible text lines from the
 * notification type. USER_ADDED_TO_GROUP and ACCESS_TO_GROUP_ADDED each have their own layout, and
 * every other type shares one branch. The only click target is actionButton, which reports
 * DismissAction. disable and enable change only that button.
 */
package app.notification.ui

import formatting.date
import viewholders.NotificationViewHolder
import app.share.notifications.ShareNotificationActions
import com.quarolia.domain.model.Notification
import com.quarolia.domain.model.NotificationType
import com.quarolia.feature_notifications.R
import com.quarolia.feature_notifications.databinding.NotificationShareGroupBinding
import views.hide
import views.show
import notifications3.NotificationAction

internal class ShareGroupViewHolder(private val binding: NotificationShareGroupBinding) :
    NotificationViewHolder(binding) {

    override fun bind(
        notification: Notification,
        onActionSelected: (NotificationAction, Notification) -> Unit
    ) = with(binding) {

        // Every path sets an image resource, so no default drawable is kept as the other holders
        // do. The user-added type switches to the outline icon once read, and all other types
        // switch from the green group icon to the black one when read.
        avatar.setImageResource(
            when (notification.type) {
                NotificationType.USER_ADDED_TO_GROUP -> {
                    if (notification.read) R.drawable.ic_user_added_circle_outline else R.drawable.ic_user_added_circle
                }
                else -> {
                    if (notification.read) R.drawable.ic_group_black_24dp else R.drawable.ic_group_24px_green
                }
            }
        )
        titleText.text = date(notification.date)
        // Each branch sets the visibility of nameText, detailText and subtitleText itself, so a
        // holder that is bound again never keeps lines that were shown for an earlier type.
        notification.run {
            when (type) {
                NotificationType.USER_ADDED_TO_GROUP -> {
                    messageText.text = root.context.getString(R.string.share_notification_user_added_to_group, targetGroup)
                    nameText.hide()
                    detailText.apply {
                        text = root.context.getString(R.string.share_notification_author, from)
                        show()
                    }
                    subtitleText.hide()
                }
                // Only this branch shows nameText, with fixed destination text. Here detailText
                // holds the group entry instead of the author.
                NotificationType.ACCESS_TO_GROUP_ADDED -> {
                    messageText.text = root.context.getString(R.string.share_notification_destination_title)
                    nameText.apply {
                        text = root.context.getString(R.string.share_notification_destination)
                        show()
                    }
                    detailText.apply {
                        text = root.context.getString(R.string.share_notification_entry, targetGroup)
                        show()
                    }
                    subtitleText.hide()
                }
                else -> {
                    // Other types name the target in the message and the author in detailText.
                    // This is the only branch that shows subtitleText, with targetGroup as the
                    // parent directory.
                    messageText.text =
                        root.context.getString(R.string.share_notification_group_add_to, target)
                    nameText.hide()
                    detailText.apply {
                        text = root.context.getString(R.string.share_notification_author, from)
                        show()
                    }
                    subtitleText.apply {
                        text =
                            root.context.getString(R.string.share_notification_parent_directory, targetGroup)
                        show()
                    }
                }
            }
        }
        actionButton.setOnClickListener {
            onActionSelected(ShareNotificationActions.DismissAction, notification)
        }
    }

    override fun disable() {
        binding.actionButton.isEnabled = false
    }

    override fun enable() {
        binding.actionButton.isEnabled = true
    }

    companion object
}
