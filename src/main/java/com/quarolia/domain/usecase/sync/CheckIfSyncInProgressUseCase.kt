/*
 * Returns true when any upload sync record is in progress or pending; other types are ignored, and
 * no records gives false.
 */
package com.quarolia.domain.usecase.sync

import com.quarolia.domain.model.sync.SyncDataType
import com.quarolia.domain.repository.SyncRepository

class CheckIfSyncInProgressUseCase(
    private val syncRepository: SyncRepository,
) {
    suspend operator fun invoke(): Boolean {
        val syncData = syncRepository.getAllSyncData().filter { it.type == SyncDataType.UPLOAD }
        if (syncData.isNotEmpty() && syncData.any { it.inProgress() || it.pending() }) {
            return true
        }

        return false
    }
}
