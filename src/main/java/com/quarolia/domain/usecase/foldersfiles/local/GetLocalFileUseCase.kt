/*
 * Looks up one locally stored file by id through the local items repository and returns its
 * nullable result unchanged.
 */
package com.quarolia.domain.usecase.foldersfiles.local

import com.quarolia.domain.model.locker.contentitem.FileItem
import com.quarolia.domain.repository.ItemsLocalRepository

class GetLocalFileUseCase(private val itemsLocalRepository: ItemsLocalRepository) {
    suspend operator fun invoke(fileId: String): FileItem? {
        return itemsLocalRepository.getFileById(fileId)
    }
}
