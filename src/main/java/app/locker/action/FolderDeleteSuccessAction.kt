package app.locker.action

import com.quarolia.domain.model.locker.contentitem.ContentItem
import com.quarolia.domain.model.locker.contentitem.FileItem
import com.quarolia.domain.model.locker.contentitem.FolderItem

/**
 * Executes an action upon the successful deletion of one or more content items.
 * This class determines the type of items deleted (file, folder, or mixed) and posts
 * the corresponding success event to the `OperationsSharedViewModel`.
 * It also triggers a refresh of the locker content.
 *
 * @param viewModel The [OperationsSharedViewModel] instance for posting events and managing data.
 * @param items The list of [ContentItem] that were successfully deleted.
 * @constructor Creates a [FolderDeleteSuccessAction] with the given [viewModel] and [items].
 * @property viewModel The [OperationsSharedViewModel] instance used for interaction.
 * @property items The list of deleted [ContentItem]s.
 * @see ContentItem
 * @see FileItem
 * @see FolderItem
 * @see LockersEvent
 */
class FolderDeleteSuccessAction(
    private val viewModel: OperationsSharedViewModel,
    private val items: List<ContentItem>
) : Function0<Unit> {

    override fun invoke() = viewModel.run {
        // A list with no FileItem lands in the folder branch, including an empty list, which
        // reports zero folders deleted.
        val event = if (items.any { it is FileItem }) {
            if (items.any { it is FolderItem }) {
                // For a mixed selection the use case receives only the folder count, while the
                // posted event carries no count at all.
                sendFolderDeleteSuccessEventUseCase(items.count { it is FolderItem })

                LockersEvent.ItemsDeleteSuccess
            } else {
                LockersEvent.FilesDeleteSuccess(items.size)
            }
        } else {
            // Here the whole list size is treated as the folder count; with [FileItem] and
            // [FolderItem] as the only types, [2 folders] reports 2.
            sendFolderDeleteSuccessEventUseCase(items.size)
            LockersEvent.FoldersDeleteSuccess(items.size)
        }

        postEvent(event)
        refreshLockerContent(false)
    }
}
