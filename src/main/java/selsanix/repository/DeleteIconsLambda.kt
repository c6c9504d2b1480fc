/*
 * Holds the arguments for a moveItems call and runs it when invoked as a suspending function
 * taking a CoroutineScope.
 */
package selsanix.repository

import com.quarolia.domain.model.locker.contentitem.LockerItem
import com.quarolia.domain.model.locker.contentitem.RootFolderItem
import kotlinx.coroutines.CoroutineScope

class DeleteIconsLambda(
    private val repository: SelsaNixRepositoryImpl,
    private val lockerItem: LockerItem,
    private val rootFolderItem: RootFolderItem?,
    private val list: List<String>,
) : suspend (CoroutineScope) -> Unit {override suspend fun invoke(scope: CoroutineScope){
    // The root lookup is passed as a lambda, so getRootItem runs only when moveItems calls it; a
    // null rootFolderItem gives a null id.
    repository.treeItemsHandler.moveItems(
        lockerItem,
        list,
        { repository.getRootItem(rootFolderItem?.itemId) }
    )
}}
