/*
 * Returns true when some upload in progress or pending belongs to the given locker, matching
 * record lockerId against the item's id.
 */
package com.quarolia.domain.usecase.sync

import com.quarolia.domain.model.locker.contentitem.LockerItem
import com.quarolia.domain.model.sync.SyncDataType
import com.quarolia.domain.repository.SyncRepository

class CheckSyncProgressInsideLockerUseCase(
    private val syncRepository: SyncRepository,
) {
    suspend operator fun invoke(lockerItem: LockerItem): Boolean {
        val syncData = syncRepository.getAllSyncData()
            .filter { it.type == SyncDataType.UPLOAD && (it.inProgress() || it.pending()) }
        // Example: an in-progress upload in locker A gives true for A and false for B; a finished
        // upload in A doesn't count.
        if (syncData.isNotEmpty() && syncData.any {
                it.lockerId == lockerItem.id
            }
        ) {
            return true
        }

        return false
    }
}
