package app.groups2

import com.quarolia.domain.model.locker.contentitem.FolderItem
import com.quarolia.domain.model.locker.contentitem.LockerItem
import app.group.ViewAction
import group.ViewEffect
import kotlinx.coroutines.CoroutineScope

/**
 * Runs when an item is clicked: lockers and folders open in place, any other item goes to a
 * preview.
 */
class ProcessFolderContinuation(
    private val viewAction: ViewAction,
    private val viewModel: GroupViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Cast throws ClassCastException unless the action is ItemClicked.
        val item = (viewAction as ViewAction.ItemClicked).item
        when (item) {
            is LockerItem, is FolderItem -> viewModel.navigateForwardOnItems(item)
            else -> viewModel.sideEffectChannel.emit(ViewEffect.NavigateToItemPreview(item))
        }
    }
}
