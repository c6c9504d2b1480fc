/*
 * Packages one repository operation as a suspending function object over a CoroutineScope, so it
 * can be stored and invoked later with all its arguments already captured.
 */
package selsanix.repository

import com.quarolia.domain.model.locker.contentitem.FolderItem
import com.quarolia.domain.model.locker.contentitem.LockerItem
import com.quarolia.domain.model.locker.contentitem.RootFolderItem
import kotlinx.coroutines.CoroutineScope

class CreateFolderLambda(
    private val repository: SelsaNixRepositoryImpl,
    private val lockerItem: LockerItem,
    private val rootFolderItem: RootFolderItem,
    private val name: String,
    private val folderItem: FolderItem,
) : suspend (CoroutineScope) -> Unit {override suspend fun invoke(scope: CoroutineScope){
    // withLockerItem hands a locker to the block, and renameItem receives name and folderItem
    // against that locker.
    repository.withLockerItem(
        lockerItem,
        rootFolderItem,
        { locker -> repository.treeItemsHandler.renameItem(name, folderItem, locker) }
    )
}}
