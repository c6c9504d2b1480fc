/*
 * Fetches a locally stored folder by id; the !! turns a null repository result into a
 * NullPointerException instead of a nullable return.
 */
package com.quarolia.domain.usecase.foldersfiles.local

import com.quarolia.domain.model.locker.contentitem.FolderItem
import com.quarolia.domain.repository.ItemsLocalRepository

class GetLocalFolderUseCase(private val itemsLocalRepository: ItemsLocalRepository) {
    suspend operator fun invoke(fileId: String): FolderItem {
        return itemsLocalRepository.getFolderById(fileId)!!
    }
}
