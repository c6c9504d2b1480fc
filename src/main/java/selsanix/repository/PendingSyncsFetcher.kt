/*
 * Suspend function object that, when invoked, returns the list from the operation repository's
 * sync repository fetchPendingSyncs.
 */
package selsanix.repository

import com.quarolia.domain.model.sync.SyncData
import kotlinx.coroutines.CoroutineScope

class PendingSyncsFetcher(
    private val repository: SelsaNixOperationRepositoryImpl
) : suspend (CoroutineScope) -> List<SyncData> {

    override suspend fun invoke(scope: CoroutineScope): List<SyncData> =
        repository.syncRepository.fetchPendingSyncs()

}
