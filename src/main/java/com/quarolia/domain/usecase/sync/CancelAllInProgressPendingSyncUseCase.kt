/*
 * Cancels in-progress and pending sync operations in one direction, then sends a matching
 * analytics event: a download cancel when download is true, otherwise an add-file cancel.
 */
package com.quarolia.domain.usecase.sync

import com.quarolia.domain.repository.SelsaNixOperationRepository
import com.quarolia.domain.usecase.analytics.filemanagement.SendAddFileCancelEventUseCase
import com.quarolia.domain.usecase.analytics.filemanagement.SendDownloadCancelEventUseCase

class CancelAllInProgressPendingSyncUseCase(
    private val selsaNixRepository: SelsaNixOperationRepository
) {
    suspend operator fun invoke(download: Boolean) {
        selsaNixRepository.cancelAllInProgressPendingOperations(download)
        if (download) SendDownloadCancelEventUseCase().invoke() else SendAddFileCancelEventUseCase().invoke()
    }
}
