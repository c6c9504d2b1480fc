/*
 * Updates one content item in a locker: the repository refreshes the locker and, in its callback,
 * applies the new content to the item with the given id.
 */
package selsanix.repository

import com.quarolia.domain.model.locker.contentitem.ContentItem
import com.quarolia.domain.model.locker.contentitem.LockerItem
import com.quarolia.domain.model.locker.contentitem.RootFolderItem
import kotlinx.coroutines.CoroutineScope

class UpdateItemCoroutine(private val repository: SelsaNixRepositoryImpl, private val item: LockerItem, private val rootFolder: RootFolderItem, private val itemId: String, private val contentItem: ContentItem) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Unlike the move task, failures here propagate with no error callback.
        repository.refreshLocker(item, rootFolder) { lockerItem ->
            repository.treeItemsHandler.updateContentItem(itemId, contentItem, lockerItem)
        }
    }
}
