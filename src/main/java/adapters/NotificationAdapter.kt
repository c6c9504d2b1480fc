/*
 * Maps each Notification's type to one of four row layouts and binds every row through
 * NotificationViewHolder.bind. A single shared handledId decides whether each row's actions are
 * on. disableActionsExcept and clearActions set or clear that id, then rebind all rows so each
 * holder's enable or disable call follows it. removeItemAt submits a copy of the list with one
 * entry removed, and DIFF matches rows by id and compares their contents.
 */
package adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.notification.ui.NotificationItemAddedViewHolder
import app.notification.ui.NotificationShareRevokedViewHolder
import app.notification.ui.ShareGroupViewHolder
import app.notification.ui.ShareInviteViewHolder
import com.quarolia.domain.model.Notification
import com.quarolia.domain.model.NotificationType
import com.quarolia.feature_notifications.R
import com.quarolia.feature_notifications.databinding.NotificationItemAddedBinding
import com.quarolia.feature_notifications.databinding.NotificationShareGroupBinding
import com.quarolia.feature_notifications.databinding.NotificationShareInviteBinding
import com.quarolia.feature_notifications.databinding.NotificationShareRevokedBinding
import notifications3.NotificationAction
import viewholders.NotificationViewHolder

/**
 * The notifications list: a row holder for each kind of notification, whose actions call
 * [onActionSelected]. While one notification's action is handled the other rows' actions are off.
 */
class NotificationAdapter(
    private val onActionSelected: (NotificationAction, Notification) -> Unit,
) : ListAdapter<Notification, NotificationViewHolder>(DIFF) {

    // The notification whose action is being handled; null while none is.
    private var handledId: String? = null

    // Rows of lost access (revoked, expired, left or removed from a group) have their own holder.
    override fun getItemViewType(position: Int) = when (getItem(position).type) {
        // The three group-related types share the GROUP row. Every type not named in this when
        // falls to REVOKED, not only the lost-access ones.
        NotificationType.ACCESS_INVITE -> INVITE
        NotificationType.ITEM_ADDED -> ITEM_ADDED
        NotificationType.ACCESS_SHARED_WITH_GROUP, NotificationType.ACCESS_TO_GROUP_ADDED, NotificationType.USER_ADDED_TO_GROUP -> GROUP
        else -> REVOKED
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NotificationViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // The else branch builds the group holder, so GROUP (1) and any unexpected view type both
        // get it. Each layout is inflated with attachToRoot false because RecyclerView attaches
        // the view itself.
        return when (viewType) {
            INVITE -> ShareInviteViewHolder(
                NotificationShareInviteBinding.bind(inflater.inflate(R.layout.notification_share_invite, parent, false))
            )
            ITEM_ADDED -> NotificationItemAddedViewHolder(
                NotificationItemAddedBinding.bind(inflater.inflate(R.layout.notification_item_added, parent, false))
            )
            REVOKED -> NotificationShareRevokedViewHolder(
                NotificationShareRevokedBinding.bind(inflater.inflate(R.layout.notification_share_revoked, parent, false))
            )
            else -> ShareGroupViewHolder(
                NotificationShareGroupBinding.bind(inflater.inflate(R.layout.notification_share_group, parent, false))
            )
        }
    }

    override fun onBindViewHolder(holder: NotificationViewHolder, position: Int) {
        val notification = getItem(position)
        holder.bind(notification, onActionSelected)
        // A row is enabled when no action is in progress or when it is the row being handled. For
        // example, with handledId "a", row "b" is disabled and row "a" stays enabled. The enable
        // branch matters because recycled holders may still be disabled from an earlier bind.
        if (handledId != null && handledId != notification.id) holder.disable() else holder.enable()
    }

    /**
     * Call this when an action on notificationId starts; rebinding every row lets onBindViewHolder
     * disable all the others. Only one id is held, so a second call moves the exemption to the new
     * id.
     */
    fun disableActionsExcept(notificationId: String) {
        handledId = notificationId
        notifyItemRangeChanged(0, itemCount)
    }

    /**
     * Call this when the action ends, whether it succeeded or failed, so every row is enabled
     * again on rebind.
     */
    fun clearActions() {
        handledId = null
        notifyItemRangeChanged(0, itemCount)
    }

    /**
     * Copies currentList because ListAdapter exposes it read-only. An index outside 0 until
     * itemCount throws IndexOutOfBoundsException before anything is submitted. handledId is left
     * as it is here.
     */
    fun removeItemAt(index: Int) = submitList(currentList.toMutableList().apply { removeAt(index) })

    /**
     * View type ids returned by getItemViewType and matched in onCreateViewHolder; they only need
     * to be distinct.
     */
    private companion object {
        const val INVITE = 0
        const val GROUP = 1
        const val ITEM_ADDED = 2
        const val REVOKED = 3

        val DIFF = object : DiffUtil.ItemCallback<Notification>() {
            // The same id means the same row, so a notification whose contents change is treated
            // as an update of its row; contents are compared with Notification's equals.
            override fun areItemsTheSame(oldItem: Notification, newItem: Notification) = oldItem.id == newItem.id
            override fun areContentsTheSame(oldItem: Notification, newItem: Notification) = oldItem == newItem
        }
    }
}
