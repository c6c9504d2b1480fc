/*
 * Reports a successful removal with the locker and the removed items passed in by the caller. The
 * event kind comes from the constructor items, not from removedItems, and the content is refreshed
 * after posting.
 */
package app.locker.action

import com.quarolia.domain.model.locker.contentitem.ContentItem
import com.quarolia.domain.model.locker.contentitem.FileItem
import com.quarolia.domain.model.locker.contentitem.FolderItem
import com.quarolia.domain.model.locker.contentitem.LockerItem

class RemovedItemsStateAction(
    private val viewModel: OperationsSharedViewModel,
    private val items: List<ContentItem>
) : Function2<LockerItem, List<ContentItem>, Unit> {

    override fun invoke(locker: LockerItem, removedItems: List<ContentItem>) = viewModel.run {
        val event = if (items.any { it is FileItem }) {
            if (items.any { it is FolderItem }) {
                // The mixed event carries only removedItems; the two single-kind events below also
                // pass the constructor items.
                LockersEvent.ItemsRemoveSuccess(locker.id, locker.title, removedItems)
            } else {
                LockersEvent.FilesRemoveSuccess(locker.id, locker.title, removedItems, items)
            }
        } else {
            // Reached whenever items holds no FileItem, so an empty list still posts
            // FoldersRemoveSuccess.
            LockersEvent.FoldersRemoveSuccess(locker.id, locker.title, removedItems, items)
        }

        postEvent(event)
        // Runs after postEvent, so the event is posted before the content reload starts.
        refreshLockerContent(false)
    }
}
