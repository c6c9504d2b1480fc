/*
 * Maps the item behind a More click to the more-options navigation effect for its type and emits
 * that effect through the view model's intents. Lockers, folders and files each get their own
 * effect.
 */
package app.groups2

import com.quarolia.domain.model.locker.contentitem.FileItem
import com.quarolia.domain.model.locker.contentitem.FolderItem
import com.quarolia.domain.model.locker.contentitem.LockerItem
import app.group.ViewAction
import app.group.ViewEffect
import kotlinx.coroutines.CoroutineScope

class ProcessItemContinuation(
    private val viewAction: ViewAction,
    private val viewModel: GroupViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Cast throws ClassCastException unless the action is MoreClick.
        val item = (viewAction as ViewAction.MoreClick).item
        // Any other item type yields null, and the elvis return then leaves invoke without
        // emitting anything.
        when (item) {
            is LockerItem -> ViewEffect.NavigateToLockerMore(item)
            is FolderItem -> ViewEffect.NavigateToFolderMore(item)
            is FileItem -> ViewEffect.NavigateToFileMore(item)
            else -> null
        }.let { viewModel.intents.emit(it ?: return) }
    }
}
