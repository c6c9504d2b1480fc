package com.quarolia.domain.usecase.sync

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

import com.quarolia.domain.model.locker.contentitem.ContentItem
import com.quarolia.domain.model.locker.contentitem.FolderItem
import com.quarolia.domain.repository.SyncRepository

class MoveFolderSyncProgressUseCase : KoinComponent {

    private val syncRepository: SyncRepository by inject()

    /**
     * UseCase that finds all upload items located in the folder's that are going to be moved
     * and updates their parent path
     * @param [items] - all children items that are moved with this folder
     */
    suspend operator fun invoke(items: List<ContentItem>, newFolderParentPath: String) {
        // Only folders are checked, so files in the list never cause an update.
        val folderItems = items.filterIsInstance<FolderItem>()
        //Find all items uploading or waiting for upload
        val syncDataList = syncRepository.getAllSyncData()
            .filter { !it.isDownload() && (it.inProgress() || it.pending()) }

        //Check if there are any uploading items with parent path that matches any of the moving folders
        syncDataList.forEach { sync ->
            folderItems.forEach { folder ->
                if (sync.parent.startsWith(folder.path)) {
                    // Target path is the new parent plus the folder's own title, e.g. "/a" and
                    // "docs" give "/a/docs".
                    val newParentPath = "$newFolderParentPath/${folder.title}"
                    // Replaces every occurrence of the old folder path in the parent, e.g. parent
                    // "/x/docs/sub" with folder "/x/docs" becomes "/a/docs/sub".
                    val path = sync.parent.replace(folder.path, newParentPath)
                    syncRepository.updateParent(sync.id, path)
                }
            }
        }

    }

}
