/*
 * Suspend function object that first runs the repository's pending-operation check for uploads,
 * then returns the size of its upload slots.
 */
package selsanix.repository

import com.quarolia.domain.model.sync.SyncDataType
import kotlinx.coroutines.CoroutineScope

class RemainingUploadsCounter(
    private val repository: SelsaNixOperationRepositoryImpl
) : suspend (CoroutineScope) -> Int {

    override suspend fun invoke(scope: CoroutineScope): Int {
        repository.checkAndStartPendingOperationsOf(
            SyncDataType.UPLOAD
        )
        return repository.uploadSlots.size
    }

}
