/*
 * Runs a move as a suspendable task: it asks the repository to refresh the locker and, in the
 * refresh callback, updates the items under the target parent.
 */
package selsanix.repository

import com.quarolia.domain.model.locker.contentitem.ContentItem
import com.quarolia.domain.model.locker.contentitem.LockerItem
import com.quarolia.domain.model.locker.contentitem.RootFolderItem
import kotlinx.coroutines.CoroutineScope

class MoveItemsCoroutine(private val repository: SelsaNixRepositoryImpl, private val item: LockerItem, private val rootFolder: RootFolderItem, private val onError: () -> Unit, private val parentId: String, private val items: List<ContentItem>) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Catching Exception also catches coroutine cancellation, so onError runs on cancellation
        // too.
        try {
            repository.refreshLocker(item, rootFolder) { lockerItem ->
                repository.treeItemsHandler.updateItems(parentId, items, lockerItem)
            }
        } catch (e: Exception) {
            // Let the caller react to the failure before it propagates
            onError.invoke()
            throw e
        }
    }
}
