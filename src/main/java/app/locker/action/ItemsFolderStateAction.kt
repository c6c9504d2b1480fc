/*
 * Reports a failed removal by choosing one LockersEvent from the item kinds in the list and
 * posting it to the view model, without refreshing content.
 */
package app.locker.action

import com.quarolia.domain.model.locker.contentitem.ContentItem
import com.quarolia.domain.model.locker.contentitem.FileItem
import com.quarolia.domain.model.locker.contentitem.FolderItem

class ItemsFolderStateAction(
    private val viewModel: OperationsSharedViewModel,
    private val items: List<ContentItem>
) : Function0<Unit> {

    override fun invoke() = viewModel.run {
        // Files only post FilesRemoveFail with the list size, and a mix posts ItemsRemoveFail
        // without a count; for example, three files post FilesRemoveFail(3).
        val event = if (items.any { it is FileItem }) {
            if (items.any { it is FolderItem }) {
                LockersEvent.ItemsRemoveFail
            } else {
                LockersEvent.FilesRemoveFail(items.size)
            }
        } else {
            // Any list without a FileItem lands here, including an empty one, which posts
            // FoldersRemoveFail(0).
            LockersEvent.FoldersRemoveFail(items.size)
        }

        postEvent(event)
    }
}
