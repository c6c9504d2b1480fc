package groupsuggestions

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.quarolia.domain.model.items.group.Group

/** The groups a locker can still be shared with, filtered by the typed text; a tap picks one. */
class GroupSuggestionsAdapter(private val onClick: (Group) -> Unit) :
    ListAdapter<Group, GroupSuggestionsAdapter.Holder>(object : DiffUtil.ItemCallback<Group>() {
        override fun areItemsTheSame(oldItem: Group, newItem: Group) = oldItem.id == newItem.id
        override fun areContentsTheSame(oldItem: Group, newItem: Group) = oldItem == newItem
    }) {

    /** Every group on offer; the list shows the ones matching the query. */
    val inputGroups = mutableListOf<Group>()

    class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

    fun filterGroups(query: String) = inputGroups.filter { it.title.contains(query, ignoreCase = true) }

    fun removeItem(id: String) {
        inputGroups.removeAll { it.id == id }
        submitList(currentList.filter { it.id != id })
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(
        LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, parent, false) as TextView
    )

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val group = getItem(position)
        holder.text.text = group.title
        holder.text.setOnClickListener { onClick(group) }
    }
}
