/*
 * Loads lockers either straight from the remote repository or from local storage first. It then
 * reports how many of them are shared. Every path through invoke passes its result to
 * trackLockersLoad before returning.
 */
package com.quarolia.domain.usecase.lockers

import com.quarolia.domain.model.locker.LockerData
import com.quarolia.domain.repository.SelsaNixRepository
import com.quarolia.domain.usecase.analytics.share.SendLoadSharedLockersEventUseCase

class GetRemoteLockersUseCase(
    private val selsaNixRepository: SelsaNixRepository,
    private val sendLoadSharedLockersEventUseCase: SendLoadSharedLockersEventUseCase = SendLoadSharedLockersEventUseCase()
) {

    private fun trackLockersLoad(data: LockerData) {
        // A locker counts if isShareRead or isShareOwner is set; lockers flagged (read), (owner)
        // and (neither) report 2.
        val sharedLockersCount = data.lockers.count { locker -> locker.isShareRead || locker.isShareOwner }
        sendLoadSharedLockersEventUseCase(sharedLockersCount)
    }

    suspend operator fun invoke(fetchPendingLockers: Boolean = false, fetchLocalLockers: Boolean = false): LockerData {
        // The default path skips local storage; fetchPendingLockers goes only to the remote call.
        if (!fetchLocalLockers) {
            return selsaNixRepository.getLockers(fetchPendingLockers).also { trackLockersLoad(it) }
        }

        // Fall back to the remote lockers when nothing is stored locally
        val data = selsaNixRepository.getLocalLockers().let {
            // Only an empty local list triggers the remote fetch; a non-empty local result is
            // returned as is.
            if (it.lockers.isEmpty()) {
                selsaNixRepository.getLockers(fetchPendingLockers)
            } else {
                it
            }
        }

        trackLockersLoad(data)

        return data
    }
}
