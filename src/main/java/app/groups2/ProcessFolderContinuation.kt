/*
 * Routes a clicked item. Lockers and folders are opened in place through openFolder, and any other
 * item type emits an effect that navigates to its preview.
 */
package app.groups2

import com.quarolia.domain.model.locker.contentitem.FolderItem
import com.quarolia.domain.model.locker.contentitem.LockerItem
import app.group.ViewAction
import app.group.ViewEffect
import kotlinx.coroutines.CoroutineScope

class ProcessFolderContinuation(
    private val viewAction: ViewAction,
    private val viewModel: GroupViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Cast throws ClassCastException unless the action is ItemClick.
        val item = (viewAction as ViewAction.ItemClick).item
        // A LockerItem counts as a folder here, so clicking it opens its content rather than a
        // preview.
        when (item) {
            is LockerItem, is FolderItem -> viewModel.openFolder(item)
            else -> viewModel.intents.emit(ViewEffect.NavigateToItemPreview(item))
        }
    }
}
