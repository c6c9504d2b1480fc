/*
 * Fetches a fresh copy of one locker from the remote source, picks the request by the locker's
 * access role, maps the response into a LockerItem, and reports that locker to the sync listener
 * before returning it.
 */
package selsanix.repository

import com.quarolia.domain.model.locker.contentitem.LockerItem
import com.quarolia.domain.model.locker.contentitem.RootFolderItem
import com.quarolia.domain.model.user.RoleType
import kotlinx.coroutines.CoroutineScope

class GetSingleLockerCoroutine(private val item: LockerItem, private val repository: SelsaNixRepositoryImpl, private val rootFolder: RootFolderItem) : suspend (CoroutineScope) -> LockerItem {

    /**
     * If either fetch or mapping throws, the exception propagates and the listener is not
     * notified.
     */
    override suspend fun invoke(scope: CoroutineScope): LockerItem = item.let { lockerItem ->
        // Editors reload the whole locker list; other roles fetch only this locker
        if (lockerItem.accessRole == RoleType.EDITOR) {
            // When no mapped locker has this id, the passed-in item is returned unchanged and is
            // still reported as changed.
            lockerItem.id.let { itemId ->
                repository.itemRemoteSource.fetchLockers().let { response ->
                    repository.lockerMapper.buildLockerKeys(response, false).lockers.find { it.id == itemId } ?: lockerItem
                }
            }
        } else {
            // The single-item response is mapped using the old item and the root folder as
            // context.
            lockerItem.id.let { itemId ->
                repository.itemRemoteSource.fetchItem(itemId).let { response ->
                    repository.lockerMapper.buildLockerItem(response, lockerItem, rootFolder)
                }
            }
        }
    }.also { lockerItem ->
        repository.syncListener.notifyChanged(listOf(lockerItem), false)
    }
}
