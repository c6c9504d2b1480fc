/*
 * Captures content items and a replace flag, and when invoked as a suspending function over a
 * CoroutineScope, runs restoreItems inside withLockerItem.
 */
package selsanix.repository

import com.quarolia.domain.model.locker.contentitem.ContentItem
import com.quarolia.domain.model.locker.contentitem.LockerItem
import com.quarolia.domain.model.locker.contentitem.RootFolderItem
import kotlinx.coroutines.CoroutineScope

class DeleteMultiLockerItemsLambda(
    private val repository: SelsaNixRepositoryImpl,
    private val lockerItem: LockerItem,
    private val rootFolderItem: RootFolderItem?,
    private val items: List<ContentItem>,
    private val replace: Boolean,
) : suspend (CoroutineScope) -> Unit {override suspend fun invoke(scope: CoroutineScope){
    repository.withLockerItem(
        lockerItem,
        rootFolderItem,
        { _ ->
            // Root item lookup is built here but never passed on
            suspend { repository.getRootItem(rootFolderItem?.itemId) }
            // The locker argument from withLockerItem is discarded; restoreItems gets the
            // constructor's lockerItem, with replace forwarded unchanged.
            repository.treeItemsHandler.restoreItems(items, lockerItem, replace)
        }
    )
}}
