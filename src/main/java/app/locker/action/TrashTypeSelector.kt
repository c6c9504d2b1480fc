/*
 * Chooses which delete-failure event to send for a batch of trash items, and does nothing when
 * disabled.
 */
package app.locker.action

import com.quarolia.domain.model.locker.contentitem.FileItem
import com.quarolia.domain.model.locker.contentitem.FolderItem
import com.quarolia.domain.model.locker.contentitem.TrashItem

class TrashTypeSelector(
    private val enabled: Boolean,
    private val viewModel: OperationsSharedViewModel,
    private val trashItems: List<TrashItem>
) : () -> Unit {
    override fun invoke() {
        if (enabled) {
            viewModel.sendEvent(
                if (trashItems.any { it.content is FileItem }) {
                    if (trashItems.any { it.content is FolderItem }) {
                        LockersEvent.ItemsDeleteFail
                    } else {
                        LockersEvent.FilesDeleteFail(trashItems.size)
                    }
                } else {
                    LockersEvent.FoldersDeleteFail(trashItems.size)
                }
            )
        }
    }
}
