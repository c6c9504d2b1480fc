package app.locker.action

import com.quarolia.domain.model.locker.contentitem.ContentItem
import com.quarolia.domain.model.locker.contentitem.FileItem

/**
 * An action class that handles the failure of an item renaming operation.
 * It determines whether the failed operation involved a file or a folder and posts the appropriate failure event to the view model.
 *
 * @param item The [ContentItem] involved in the renaming operation that failed.
 * @param viewModel The [OperationsSharedViewModel] instance used to post events and manage UI state.
 * @constructor Creates an [ItemTypeAction] with the specified item and view model.
 * @see ContentItem
 * @see FileItem
 * @see LockersEvent.FileRenamingFail
 * @see LockersEvent.FolderRenamingFail
 */
class ItemTypeAction(
    private val item: ContentItem,
    private val viewModel: OperationsSharedViewModel
) : Function0<Unit> {

    /**
     * Executes the action to handle the item rename failure.
     *
     * It checks if the `item` is a [FileItem]. If it is, a [LockersEvent.FileRenamingFail]
     * event is posted. Otherwise, a [LockersEvent.FolderRenamingFail] event is posted.
     * The event is sent using the `viewModel`'s [OperationsSharedViewModel.postEvent] method.
     *
     * @see ContentItem
     * @see FileItem
     * @see LockersEvent
     * @see OperationsSharedViewModel.postEvent
     */
    override fun invoke() {
        // Any ContentItem that is not a FileItem, folders included, is reported as a folder rename
        // failure.
        val event = if (item is FileItem) {
            LockersEvent.FileRenamingFail
        } else {
            LockersEvent.FolderRenamingFail
        }

        // The failure is only posted: no content refresh follows, so the listing stays as it was
        // before the attempt.
        viewModel.postEvent(event)
    }
}
