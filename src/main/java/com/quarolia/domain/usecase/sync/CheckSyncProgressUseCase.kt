/*
 * Reports whether any of the given folders still has uploads in flight. Items that are not folders
 * are ignored, and the sync list comes from the Koin-injected repository.
 */
package com.quarolia.domain.usecase.sync

import Af.t_2
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

import com.quarolia.domain.model.locker.contentitem.ContentItem
import com.quarolia.domain.model.locker.contentitem.FolderItem
import com.quarolia.domain.model.sync.SyncData
import com.quarolia.domain.repository.SyncRepository

class CheckSyncProgressUseCase : KoinComponent {

    private val syncRepository: SyncRepository by inject()

    suspend operator fun invoke(items: List<ContentItem>): Boolean {
        val onlyFolders = items.filterIsInstance<FolderItem>()
        // Uploads that are still running or waiting to run
        val inProgressData = syncRepository.getAllSyncData().filter {
            !it.isDownload() && (it.inProgress() || it.pending())
        }
        // Returns true once any active upload's parent and any folder path pass t_2.s. With no
        // folders or no active uploads, the result is false.
        return inProgressData.any { syncData ->
            onlyFolders.any { folderItem -> t_2.s(syncData.parent, folderItem.path) }
        }
    }
}
