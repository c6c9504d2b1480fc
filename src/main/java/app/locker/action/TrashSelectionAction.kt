/*
 * When trashing, sends one event describing the trashed items, then in every case launches a
 * refresh of each distinct locker among the selected pairs.
 */
package app.locker.action

import com.quarolia.domain.model.locker.contentitem.ContentItem
import com.quarolia.domain.model.locker.contentitem.FileItem
import com.quarolia.domain.model.locker.contentitem.FolderItem
import com.quarolia.domain.model.locker.contentitem.LockerItem
import com.quarolia.domain.model.locker.contentitem.TrashItem

class TrashSelectionAction(
    val trashing: Boolean,
    val view: OperationsSharedViewModel,
    val trashItems: List<TrashItem>,
    val selectedItems: ArrayList<Pair<LockerItem, ContentItem>>
) : () -> Unit {
    override fun invoke() {
        if (trashing) {
            val count = trashItems.count()
            // Branch order matters: an empty list or folders only give FoldersDeleteCount, files
            // mixed with folders give OperationCompleted, files only give ItemsSelectedCount; e.g.
            // two files and one folder yield OperationCompleted.
            val event = when {
                // When removing no files
                trashItems.none { it.content is FileItem } -> OperationsEvent.FoldersDeleteCount(
                    count
                )
                // When Removing files AND folders
                trashItems.any { it.content is FolderItem } -> OperationsEvent.OperationCompleted
                // When Removing files
                else -> OperationsEvent.ItemsSelectedCount(count)
            }
            view.sendEvent(event)
        }
        // Refresh each distinct item the selection belongs to
        val baseParents = selectedItems.groupBy { it.first }
        view.launch { handleRefreshLockerListCoroutine(view, ArrayList(baseParents.keys)) }
    }
}
