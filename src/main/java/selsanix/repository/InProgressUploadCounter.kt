/*
 * Suspend function object returning the sync repository's countInProgressOrPending result with the
 * flag set to false.
 */
package selsanix.repository

import kotlinx.coroutines.CoroutineScope

class InProgressUploadCounter(
    private val repository: SelsaNixOperationRepositoryImpl
) : suspend (CoroutineScope) -> Int {

    override suspend fun invoke(scope: CoroutineScope): Int =
        repository.syncRepository.countInProgressOrPending(false)
}
