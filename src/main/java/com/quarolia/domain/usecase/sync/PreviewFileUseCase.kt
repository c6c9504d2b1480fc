/*
 * Hands a file and locker id to the repository to start a preview operation.
 */
package com.quarolia.domain.usecase.sync

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

import com.quarolia.domain.model.locker.contentitem.FileItem
import com.quarolia.domain.repository.SelsaNixOperationRepository

class PreviewFileUseCase : KoinComponent {

    private val selsaNixRepository: SelsaNixOperationRepository by inject()

    /**
     * The repository's nullable string result, null included, goes back unchanged.
     */
    suspend operator fun invoke(file: FileItem, lockerId: String): String? =
        selsaNixRepository.startPreviewOperation(file, lockerId)
}
