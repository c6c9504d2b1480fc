/*
 * Removes the sync record for one item by handing its ID to the repository.
 */
package com.quarolia.domain.usecase.sync

import com.quarolia.domain.repository.SyncRepository

class ClearUploadItemUseCase(
    private val syncRepository: SyncRepository,
) {

    suspend operator fun invoke(itemId: String) {
        syncRepository.clearSyncData(itemId)
    }
}
