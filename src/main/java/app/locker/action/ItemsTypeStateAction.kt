/*
 * Reports a failed deletion by choosing one LockersEvent from the kinds of items in the list and
 * posting it to the view model, without refreshing content.
 */
package app.locker.action

import com.quarolia.domain.model.locker.contentitem.ContentItem
import com.quarolia.domain.model.locker.contentitem.FileItem
import com.quarolia.domain.model.locker.contentitem.FolderItem

class ItemsTypeStateAction(
    private val viewModel: OperationsSharedViewModel,
    private val items: List<ContentItem>
) : Function0<Unit> {

    override fun invoke() = viewModel.run {
        // The count is kept only for single-kind lists; for example, one file and one folder post
        // ItemsDeleteFail.
        val event = if (items.any { it is FileItem }) {
            if (items.any { it is FolderItem }) {
                LockersEvent.ItemsDeleteFail
            } else {
                LockersEvent.FilesDeleteFail(items.size)
            }
        } else {
            // Taken whenever no FileItem exists, so an empty list posts FoldersDeleteFail(0).
            LockersEvent.FoldersDeleteFail(items.size)
        }

        postEvent(event)
    }
}
