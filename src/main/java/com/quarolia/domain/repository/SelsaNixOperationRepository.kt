/*
 * Declares suspending control of sync operations built from SyncData: starting batches or pending
 * work, stopping, cancelling, retrying and removing temporary upload files. Several calls are
 * split by a download flag. startPendingOperations reports through PendingResult whether uploads
 * or downloads remain and whether any finished. The reset calls, releaseOperationSlot and
 * observeIcons are not suspending, so plain code can call them.
 */
package com.quarolia.domain.repository

import kotlinx.coroutines.flow.Flow

import com.quarolia.domain.model.FilePreview
import com.quarolia.domain.model.locker.contentitem.FileItem
import com.quarolia.domain.model.sync.SyncData
import com.quarolia.domain.model.sync.SyncDataType

interface SelsaNixOperationRepository {
    suspend fun startMultiOperations(operationsData: List<SyncData>)
    suspend fun startPendingOperations(): PendingResult
    suspend fun stopAllOperations()
    /**
     * Both event callbacks are passed in, so the implementation picks which one fits the cancelled
     * operation.
     */
    suspend fun cancelOperation(operationId: String, sendUploadEvent: () -> Unit, sendDownloadEvent: () -> Unit)
    suspend fun retryOperation(operationId: String)
    suspend fun stopAllPendingOperations()
    suspend fun retryFailedDownloadByNotificationId(notificationId: String)
    suspend fun retryAllOperations(download: Boolean)
    suspend fun cancelAllInProgressPendingOperations(download: Boolean)
    suspend fun cancelAll()
    suspend fun cancelAllPendingOperations(download: Boolean)
    suspend fun removeCompletedOnlyTempUploadFiles()
    suspend fun removeTempUploadFiles()
    suspend fun startPreviewOperation(file: FileItem, lockerId: String): String?
    fun releaseOperationSlot(operationId: String, operationType: SyncDataType)
    fun observeIcons(): Flow<List<FilePreview>>
    fun resetUploadFinished()
    fun resetDownloadFinished()

    data class PendingResult(
        val noMoreUploads: Boolean,
        val noMoreDownloads: Boolean,
        val anyUploadFinished: Boolean,
        val anyDownloadFinished: Boolean
    )
}
