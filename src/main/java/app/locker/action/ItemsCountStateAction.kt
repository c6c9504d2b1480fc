/*
 * Reports a failed move by picking one LockersEvent from the kinds of items in the list and
 * posting it to the view model, with no content refresh afterwards.
 */
package app.locker.action

import com.quarolia.domain.model.locker.contentitem.ContentItem
import com.quarolia.domain.model.locker.contentitem.FileItem
import com.quarolia.domain.model.locker.contentitem.FolderItem

class ItemsCountStateAction(
    private val viewModel: OperationsSharedViewModel,
    private val items: List<ContentItem>
) : Function0<Unit> {

    override fun invoke() = viewModel.run {
        // A mix of files and folders gives one event without a count; for example, two files and
        // one folder post ItemsMoveFail.
        val event = if (items.any { it is FileItem }) {
            if (items.any { it is FolderItem }) {
                LockersEvent.ItemsMoveFail
            } else {
                LockersEvent.FilesMoveFail(items.size)
            }
        } else {
            // Reached whenever no FileItem is present, so an empty list posts FoldersMoveFail(0).
            LockersEvent.FoldersMoveFail(items.size)
        }

        postEvent(event)
    }
}
