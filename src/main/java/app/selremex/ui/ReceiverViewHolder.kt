/*
 * Holds a person access info binding for a RecyclerView row, using its root as the item view.
 */
package app.selremex.ui

import androidx.recyclerview.widget.RecyclerView
import com.quarolia.ui.databinding.ViewPersonAccessInfoViewBinding

class ReceiverViewHolder(val binding: ViewPersonAccessInfoViewBinding) :
    RecyclerView.ViewHolder(binding.root) {

    companion object
}
