/*
 * Wipes all sync state. Temporary upload files are removed through SelsaNixOperationRepository
 * before every sync record is cleared.
 */
package com.quarolia.domain.usecase.sync

import com.quarolia.domain.repository.SelsaNixOperationRepository
import com.quarolia.domain.repository.SyncRepository

class ClearSyncDataUseCase(
    private val syncRepository: SyncRepository,
    private val selsaNixRepository: SelsaNixOperationRepository,
) {

    suspend operator fun invoke() {
        selsaNixRepository.removeTempUploadFiles()
        syncRepository.clearSyncData()
    }
}
