/*
 * Suspend function object that first runs the repository's pending-operation check for downloads,
 * then returns the size of its download slots.
 */
package selsanix.repository

import com.quarolia.domain.model.sync.SyncDataType
import kotlinx.coroutines.CoroutineScope

class RemainingDownloadsCounter(
    private val repository: SelsaNixOperationRepositoryImpl
) : suspend (CoroutineScope) -> Int {

    override suspend fun invoke(scope: CoroutineScope): Int {
        repository.checkAndStartPendingOperationsOf(
            SyncDataType.DOWNLOAD
        )
        return repository.downloadSlots.size
    }

}
