/*
 * Binds a share-revoked style notification into its views. The icon, message, title, name and
 * subtitle are chosen from the notification's type, read state and fromGroup flag. The action
 * button is always shown and gets a click listener picked by type and origin; each listener is
 * handed onActionSelected and the notification. disable and enable toggle only that button.
 */
package app.notification.ui

import app.share.link2.ActionClickListener
import com.quarolia.domain.model.Notification
import com.quarolia.domain.model.NotificationType
import com.quarolia.feature_notifications.R
import com.quarolia.feature_notifications.databinding.NotificationShareRevokedBinding
import formatting.date
import viewholders.NotificationViewHolder
import notifications3.NotificationAction
import views.gone
import views.visible

/**
 * A [NotificationViewHolder] for share revoked notifications.
 *
 * @param binding Provides all the views that we will need for this view holder.
 */
class NotificationShareRevokedViewHolder(val binding: NotificationShareRevokedBinding): NotificationViewHolder(binding) {
    companion object;

    /**
     * For example, an unread USER_LEFT_GROUP notification with fromGroup set gets ic_users_unread
     * and the partner-left message naming targetGroup. Its name and subtitle are hidden, and its
     * visible button gets a NotificationDialogClickListener.
     */
    override fun bind(notification: Notification, onActionSelected: (NotificationAction, Notification) -> Unit): Unit = with(binding) {
        // Group membership events get the users icon and every other type the share icon, each in
        // a read or unread form.
        avatar.setImageResource(
            when (notification.type) {
                NotificationType.USER_LEFT_GROUP, NotificationType.USER_REMOVED_FROM_GROUP -> {
                    if (notification.read) R.drawable.ic_users_read
                    else R.drawable.ic_users_unread
                }
                else -> {
                    if (notification.read) R.drawable.ic_share_read
                    else R.drawable.ic_share_unread
                }
            }
        )

        // Group membership events name the group through targetGroup, and the default branch names
        // the shared item through target. The access-revoked and expired types use fixed strings.
        messageText.text = when (notification.type) {
            NotificationType.USER_LEFT_GROUP -> root.context.getString(
                R.string.share_partner_has_left_body,
                notification.targetGroup
            )
            NotificationType.USER_REMOVED_FROM_GROUP -> root.context.getString(
                R.string.share_share_revoked_by_sharer_body,
                notification.targetGroup
            )
            NotificationType.ACCESS_TO_GROUP_REMOVED, NotificationType.ACCESS_TO_GROUP_REMOVED_INFORMATIVE -> root.context.getString(
                R.string.share_access_revoked_by_sharer_subtitle
            )
            NotificationType.ACCESS_EXPIRED -> root.context.getString(R.string.share_expired_subtitle)
            else -> root.context.getString(R.string.share_share_revoked_body, notification.target)
        }

        titleText.text = date(notification.date)

        // The sender is shown only for the four listed removal types and for expired shares; all
        // other types hide nameText.
        nameText.apply {
            when (notification.type) {
                NotificationType.USER_REMOVED_FROM_GROUP,
                NotificationType.ACCESS_REMOVED,
                NotificationType.ACCESS_REMOVED_INFORMATIVE,
                NotificationType.ACCESS_SHARE_REMOVED_FROM_GROUP -> {
                    visible()
                    text = root.context.getString(R.string.share_share_revoked_title, notification.from)
                }
                // Expired shares take over titleText for the title and allow it two lines,
                // replacing the formatted date set above.
                NotificationType.ACCESS_EXPIRED -> {
                    visible()
                    text = notification.from
                    titleText.apply {
                        visible()
                        text = root.context.getString(R.string.share_expired_title)
                        maxLines = 2
                    }
                }
                else -> gone()
            }
        }

        // Shares that reached this user through one of their groups
        if (notification.fromGroup) {
            // Group membership events hide the subtitle. Other group-origin types show a line
            // naming targetGroup, with a removed-share wording for the two ACCESS_TO_GROUP_REMOVED
            // types.
            if (notification.type != NotificationType.USER_LEFT_GROUP && notification.type != NotificationType.USER_REMOVED_FROM_GROUP) {
                subtitleText.apply {
                    visible()
                    text = when (notification.type) {
                        NotificationType.ACCESS_TO_GROUP_REMOVED, NotificationType.ACCESS_TO_GROUP_REMOVED_INFORMATIVE -> {
                            root.context.getString(R.string.share_partner_removed_share_title, notification.targetGroup)
                        }
                        else -> {
                            root.context.getString(R.string.share_new_file_shared_title, notification.targetGroup)
                        }
                    }
                }
            } else {
                subtitleText.gone()
            }

            // Informative and membership events get a dialog listener with kind 0, and
            // ACCESS_TO_GROUP_REMOVED gets the banner-or-dialog listener. The rest get
            // MultiClickListener kind 0, which sends RemoveAction for this notification.
            if (notification.type == NotificationType.ACCESS_REMOVED_INFORMATIVE ||
                notification.type == NotificationType.ACCESS_TO_GROUP_REMOVED_INFORMATIVE ||
                notification.type == NotificationType.USER_LEFT_GROUP ||
                notification.type == NotificationType.USER_REMOVED_FROM_GROUP) {
                actionButton.apply {
                    visible()
                    setOnClickListener(NotificationDialogClickListener(onActionSelected, notification, 0))
                }
            } else {
                actionButton.apply {
                    visible()
                    when (notification.type) {
                        NotificationType.ACCESS_TO_GROUP_REMOVED -> {
                            setOnClickListener(BannerOrDialogClickListener(0, onActionSelected, notification))
                        }
                        else -> {
                            setOnClickListener(MultiClickListener(0, onActionSelected, notification))
                        }
                    }
                }
            }
        } else {
            // Direct shares never show a subtitle. Informative removals and expired shares use
            // ActionClickListener kind 1, and other types use InviteClickListener kind 0, which
            // sends RemoveAction.
            subtitleText.gone()
            if (notification.type in listOf(NotificationType.ACCESS_REMOVED_INFORMATIVE, NotificationType.ACCESS_EXPIRED)) {
                actionButton.apply {
                    visible()
                    setOnClickListener(ActionClickListener(1, onActionSelected, notification))
                }
            } else {
                actionButton.apply {
                    visible()
                    setOnClickListener(InviteClickListener(onActionSelected, notification, 0))
                }
            }
        }
    }

    /**
     * Only the action button is toggled; the click listener set in bind stays attached.
     */
    override fun disable() {
        binding.actionButton.isEnabled = false
    }

    override fun enable() {
        binding.actionButton.isEnabled = true
    }
}
