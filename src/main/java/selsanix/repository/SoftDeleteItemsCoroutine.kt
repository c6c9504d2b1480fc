/*
 * Fetches a current copy of the locker through getSingleLocker, then refreshes the icons of the
 * given items against it; no delete request is made here.
 */
package selsanix.repository

import com.quarolia.domain.model.locker.contentitem.ContentItem
import com.quarolia.domain.model.locker.contentitem.LockerItem
import com.quarolia.domain.model.locker.contentitem.RootFolderItem
import kotlinx.coroutines.CoroutineScope

class SoftDeleteItemsCoroutine(private val repository: SelsaNixRepositoryImpl, private val item: LockerItem, private val rootFolder: RootFolderItem, private val items: List<ContentItem>) : suspend (CoroutineScope) -> Any? {

    /**
     * The result is whatever refreshIcons returns.
     */
    override suspend fun invoke(scope: CoroutineScope): Any? =
        repository.getSingleLocker(item, rootFolder).let { lockerItem ->
            repository.treeItemsHandler.refreshIcons(lockerItem, items)
        }
}
