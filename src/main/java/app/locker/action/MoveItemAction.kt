package app.locker.action

import com.quarolia.domain.model.locker.contentitem.ContentItem
import com.quarolia.domain.model.locker.contentitem.FileItem

/**
 * A [Function0] responsible for handling the result of a rename operation on a single ContentItem.
 * It dispatches a specific success event, either for a file or a folder, based on the item's type.
 *
 * @property viewModel The instance of [OperationsSharedViewModel] to which the events will be posted.
 * @property item The [ContentItem] that was successfully renamed. Used to determine its type (file or folder).
 * @property key The key included in the file success event and passed to the folder rename coroutine.
 */
class MoveItemAction(
    private val viewModel: OperationsSharedViewModel,
    private val item: ContentItem,
    private val key: String
) : Function0<Unit> {

    /**
     * Invokes the action to handle the successful completion of a rename operation.
     * For a [FileItem] it reports the file rename; otherwise it launches the folder rename
     * coroutine and reports the folder rename. Either way it posts the matching success
     * [LockersEvent] and then refreshes the locker content.
     */
    override fun invoke() = viewModel.run {
        // Only a FileItem counts as a file; every other ContentItem takes the folder branch, so a
        // new item type will be reported as a folder rename.
        val event = if (item is FileItem) {
            sendFileRenameSuccessEventUseCase()
            LockersEvent.FileRenamingSuccess(key)
        } else {
            // The folder path launches the rename coroutine before reporting success, and
            // launching does not wait, so the event can be posted while that coroutine is still
            // running.
            launchCoroutine { handleItemRename(item, key) }
            sendFolderRenameSuccessEventUseCase()
            LockersEvent.FolderRenamingSuccess
        }
        postEvent(event)
        // Passing false here, unlike the loading actions, which pass true.
        refreshLockerContent(false)
    }
}
