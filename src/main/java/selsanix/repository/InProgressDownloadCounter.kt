/*
 * Suspend function object returning the sync repository's countInProgressOrPending result with the
 * flag set to true.
 */
package selsanix.repository

import kotlinx.coroutines.CoroutineScope

class InProgressDownloadCounter(
    private val repository: SelsaNixOperationRepositoryImpl
) : suspend (CoroutineScope) -> Int {

    override suspend fun invoke(scope: CoroutineScope): Int =
        repository.syncRepository.countInProgressOrPending(true)

}
