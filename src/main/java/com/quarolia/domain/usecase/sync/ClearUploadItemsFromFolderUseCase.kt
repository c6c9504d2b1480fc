/*
 * Asks the repository to drop only the failed sync records that belong to the given folder ID.
 */
package com.quarolia.domain.usecase.sync

import com.quarolia.domain.repository.SyncRepository

class ClearUploadItemsFromFolderUseCase(
    private val syncRepository: SyncRepository,
) {

    suspend operator fun invoke(folderId: String) {
        syncRepository.clearFailedSyncDataForFolder(folderId)
    }
}
