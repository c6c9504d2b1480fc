/*
 * Tells list diffing whether two Receiver entries are the same item and, if so, whether their
 * shown value changed.
 */
package app.share.adduser2

import com.quarolia.domain.model.share.Receiver
import androidx.recyclerview.widget.DiffUtil

internal class ReceiverDiffCallback : DiffUtil.ItemCallback<Receiver>() {
    override fun areItemsTheSame(oldItem: Receiver, newItem: Receiver): Boolean {
        // Identity is full equality, so areContentsTheSame is only consulted for pairs that are
        // already equal.
        return oldItem == newItem
    }

    override fun areContentsTheSame(oldItem: Receiver, newItem: Receiver): Boolean {
        return oldItem.value == newItem.value
    }
}
