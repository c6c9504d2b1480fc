/*
 * Captures a list of content items and deletes them when invoked: withLockerItem yields a locker,
 * and deleteItems runs against it inside that block.
 */
package selsanix.repository

import com.quarolia.domain.model.locker.contentitem.ContentItem
import com.quarolia.domain.model.locker.contentitem.LockerItem
import com.quarolia.domain.model.locker.contentitem.RootFolderItem
import kotlinx.coroutines.CoroutineScope

class DeleteItemsLambda(
    private val repository: SelsaNixRepositoryImpl,
    private val lockerItem: LockerItem,
    private val rootFolderItem: RootFolderItem?,
    private val items: List<ContentItem>,
) : suspend (CoroutineScope) -> Unit {override suspend fun invoke(scope: CoroutineScope){
    repository.withLockerItem(
        lockerItem,
        rootFolderItem,
        { locker ->
            // Root item lookup is built here but never passed on
            suspend { repository.getRootItem(rootFolderItem?.itemId) }
            // deleteItems gets the items and the locker handed in by withLockerItem, not the
            // constructor's lockerItem.
            repository.treeItemsHandler.deleteItems(items, locker)
        }
    )
}}
