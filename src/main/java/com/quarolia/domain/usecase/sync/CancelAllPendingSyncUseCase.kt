/*
 * Cancels all pending sync operations for the direction chosen by the flag, then reports it
 * through the download or add-file cancel analytics event matching that flag.
 */
package com.quarolia.domain.usecase.sync

import com.quarolia.domain.repository.SelsaNixOperationRepository
import com.quarolia.domain.usecase.analytics.filemanagement.SendAddFileCancelEventUseCase
import com.quarolia.domain.usecase.analytics.filemanagement.SendDownloadCancelEventUseCase

class CancelAllPendingSyncUseCase(
    private val selsaNixRepository: SelsaNixOperationRepository
) {
    suspend operator fun invoke(download: Boolean) {
        selsaNixRepository.cancelAllPendingOperations(download)
        if (download) SendDownloadCancelEventUseCase().invoke() else SendAddFileCancelEventUseCase().invoke()
    }
}
