package app.trash.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.locker.content.SelectionEvent
import com.quarolia.domain.model.locker.contentitem.TrashItem
import com.quarolia.feature_home.R

/**
 * The trash list: each row shows a trashed item, the locker it was in and its days left, with
 * restore and more buttons. A long press (where [trashItemSelectTapAction] allows it) starts
 * multi-selection; then taps select and deselect rows, [showSnackBarAction] runs on the first
 * selection and [hideSnackBarAction] once none is left.
 */
class TrashListAdapter(
    private val onRestoreClick: (TrashItem) -> Unit,
    private val onMoreClick: (TrashItem) -> Unit,
    // The trash search's list selects nothing, so it passes none of these.
    private val multiSelectionEventHandler: (SelectionEvent) -> Unit = {},
    private val showSnackBarAction: () -> Unit = {},
    private val hideSnackBarAction: () -> Unit = {},
    private val trashItemSelectTapAction: () -> Boolean,
) : ListAdapter<TrashItem, TrashListAdapter.TrashRowHolder>(DIFF) {

    var selectionMode: Boolean = false
    val isMultiSelecting: Boolean get() = selectionMode
    val selectedItems = ArrayList<TrashItem>()
    private var longPressSelects = false

    /** Shows or hides the selection snackbar for what is selected now. */
    val onSelectionChanged: () -> Unit = {
        if (selectedItems.isEmpty()) hideSnackBarAction() else showSnackBarAction()
    }

    /** Lets a long press on a row start multi-selection. */
    fun multiSelectTrigger() {
        longPressSelects = true
    }

    fun submitContent(items: List<TrashItem>) = submitList(items)

    fun closeMultiSelectionMode() {
        selectionMode = false
        selectedItems.clear()
        notifyItemRangeChanged(0, itemCount)
        onSelectionChanged()
    }

    private fun toggle(item: TrashItem) {
        if (selectedItems.remove(item)) {
            multiSelectionEventHandler(SelectionEvent.ItemDeselected)
        } else {
            selectedItems.add(item)
            multiSelectionEventHandler(SelectionEvent.ItemSelected)
        }
        if (selectedItems.isEmpty()) selectionMode = false
        notifyItemRangeChanged(0, itemCount)
        onSelectionChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        TrashRowHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_trash_row, parent, false))

    override fun onBindViewHolder(holder: TrashRowHolder, position: Int) {
        val item = getItem(position)
        val view = holder.itemView
        view.requireViewById<TextView>(R.id.trash_item_title).text = item.content.title
        view.requireViewById<TextView>(R.id.trash_item_subtitle).text =
            view.context.getString(R.string.trash_item_days_left, item.lockerTitle, item.remainingDaysInTrash)
        view.isActivated = selectedItems.contains(item)
        view.requireViewById<View>(R.id.trash_item_restore).setOnClickListener { onRestoreClick(item) }
        view.requireViewById<View>(R.id.trash_item_more).setOnClickListener { onMoreClick(item) }
        view.setOnClickListener { if (selectionMode) toggle(item) }
        view.setOnLongClickListener {
            if (!selectionMode && longPressSelects && trashItemSelectTapAction()) {
                selectionMode = true
                toggle(item)
                true
            } else {
                false
            }
        }
    }

    class TrashRowHolder(view: View) : RecyclerView.ViewHolder(view)

    private companion object {
        val DIFF = object : DiffUtil.ItemCallback<TrashItem>() {
            override fun areItemsTheSame(oldItem: TrashItem, newItem: TrashItem) = oldItem.content.id == newItem.content.id
            override fun areContentsTheSame(oldItem: TrashItem, newItem: TrashItem) = oldItem == newItem
        }
    }
}
