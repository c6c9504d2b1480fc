package com.quarolia.domain.usecase.sync

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

import com.quarolia.domain.model.locker.contentitem.ContentItem
import com.quarolia.domain.model.locker.contentitem.FolderItem
import com.quarolia.domain.repository.SyncRepository

class RenameFolderSyncProgressUseCase : KoinComponent {

    private val syncRepository: SyncRepository by inject()

    /**
     * UseCase that finds all upload items located in the folder that has been renamed
     * @param [items] - all children items of the folder that has been renamed
     * @param [newFolderName] - new name of the folder
     */
    suspend operator fun invoke(items: List<ContentItem>, newFolderName: String) {
        // Only folder children are matched, so files are ignored.
        val folderItems = items.filterIsInstance<FolderItem>()
        //Find all items uploading or waiting for upload
        val syncDataList = syncRepository.getAllSyncData()
            .filter { !it.isDownload() && (it.inProgress() || it.pending()) }

        //Check if there are any uploading items with parent path that matches any of the renamed folders
        syncDataList.forEach { sync ->
            folderItems.forEach { folder ->
                if (sync.parent.startsWith(folder.path)) {
                    // Keeps everything up to the last "/" and swaps only the last segment, e.g.
                    // "/x/docs" with "papers" gives "/x/papers". A path with no "/" becomes just
                    // the new name.
                    val folderNewPath = folder.path.replaceAfterLast("/", newFolderName, newFolderName)
                    // Every occurrence of the old folder path in the parent is replaced, so nested
                    // parents keep their tail.
                    val path = sync.parent.replace(folder.path, folderNewPath)
                    syncRepository.updateParent(sync.id, path)
                }
            }
        }

    }
}
