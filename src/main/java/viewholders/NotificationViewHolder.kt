package viewholders

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.quarolia.domain.model.Notification
import notifications3.NotificationAction

/**
 * A row of the notifications list: binds one [Notification] and turns its actions off and on
 * while another notification's action is being handled.
 */
abstract class NotificationViewHolder(binding: ViewBinding) : RecyclerView.ViewHolder(binding.root) {

    abstract fun bind(notification: Notification, onActionSelected: (NotificationAction, Notification) -> Unit)

    abstract fun disable()

    abstract fun enable()
}
