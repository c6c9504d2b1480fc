/*
 * Shows receivers through ListAdapter, which diffs each submitted list against the last one. Each
 * row binds the receiver's value to a text view and routes its remove button to onRemove. The
 * caller must submit the changed list afterwards.
 */
package app.share.adduser2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.quarolia.domain.model.share.Receiver
import com.quarolia.feature_share.R

/** The receivers entered on the add-user screen, each with a button that takes it off again. */
class ShareAddUserAdapter(private val onRemove: (Receiver) -> Unit) :
    ListAdapter<Receiver, ShareAddUserAdapter.Holder>(object : DiffUtil.ItemCallback<Receiver>() {
        /**
         * Two rows count as the same receiver only when both value and id match. A receiver whose
         * id changes is treated as removed and added again.
         */
        override fun areItemsTheSame(oldItem: Receiver, newItem: Receiver) = oldItem.value == newItem.value && oldItem.id == newItem.id
        /**
         * Relies on Receiver's equals: a changed field in the same receiver rebinds that row.
         */
        override fun areContentsTheSame(oldItem: Receiver, newItem: Receiver) = oldItem == newItem
    }) {

    var shareOutsideEnabled = false

    class Holder(view: View) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_share_receiver, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val receiver = getItem(position)
        /**
         * Both views must exist in item_share_receiver, or the !! throws while binding.
         */
        holder.itemView.findViewById<TextView>(R.id.share_receiver_text)!!.text = receiver.value
        /**
         * The listener captures the receiver bound now, and a recycled row gets a new listener
         * when it is rebound.
         */
        holder.itemView.findViewById<View>(R.id.share_receiver_remove)!!.setOnClickListener { onRemove(receiver) }
    }
}
