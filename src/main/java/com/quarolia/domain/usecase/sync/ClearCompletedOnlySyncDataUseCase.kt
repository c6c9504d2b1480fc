/*
 * Clears finished sync entries for one direction. For uploads, completed temporary upload files
 * are removed first, and then the repository drops the completed sync records.
 */
package com.quarolia.domain.usecase.sync

import com.quarolia.domain.repository.SelsaNixOperationRepository
import com.quarolia.domain.repository.SyncRepository

class ClearCompletedOnlySyncDataUseCase(
    private val syncRepository: SyncRepository,
    private val selsaNixRepository: SelsaNixOperationRepository,
) {

    suspend operator fun invoke(download: Boolean) {
        if (!download) {
            selsaNixRepository.removeCompletedOnlyTempUploadFiles()
        }
        syncRepository.clearCompletedOnlySyncData(download)
    }
}
