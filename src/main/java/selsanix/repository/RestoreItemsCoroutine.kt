/*
 * Copies the given items into a locker after first fetching a current copy of it through
 * getSingleLocker, so the copy works against the fetched locker rather than the stored item.
 */
package selsanix.repository

import com.quarolia.domain.model.locker.TreeObject
import com.quarolia.domain.model.locker.contentitem.ContentItem
import com.quarolia.domain.model.locker.contentitem.LockerItem
import com.quarolia.domain.model.locker.contentitem.RootFolderItem
import com.quarolia.domain.repository.SelsaNixRepository
import kotlinx.coroutines.CoroutineScope

/**
 * onConflict is handed on to copyItems, which can suspend on it with a tree object and locker id
 * to get a RestoreConflictAction.
 */
class RestoreItemsCoroutine(private val repository: SelsaNixRepositoryImpl, private val item: LockerItem, private val rootFolder: RootFolderItem, private val items: List<ContentItem>, private val overwrite: Boolean, private val onConflict: suspend (item: TreeObject, lockerId: String) -> SelsaNixRepository.RestoreConflictAction) : suspend (CoroutineScope) -> Any? {

    /**
     * The result is whatever copyItems returns.
     */
    override suspend fun invoke(scope: CoroutineScope): Any? =
        repository.getSingleLocker(item, rootFolder).let { lockerItem ->
            repository.treeItemsHandler.copyItems(items, lockerItem, overwrite, onConflict)
        }
}
