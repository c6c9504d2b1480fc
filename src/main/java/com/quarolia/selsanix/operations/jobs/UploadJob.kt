package com.quarolia.selsanix.operations.jobs

import android.content.Context
import androidx.work.WorkerParameters
import com.quarolia.domain.model.sync.SyncData
import kotlinx.coroutines.sync.Mutex

/**
 * The upload worker while THUMBNAILS_V2 is off: UploadJobV2's upload of one file into a locker's
 * tree, for requests that name no parent folder id (OperationExecutorImpl gives it none).
 */
class UploadJob(
    appContext: Context,
    workerParams: WorkerParameters,
) : UploadJobV2(appContext, workerParams) {

    override fun parentFolderId(): String = inputData.getString("data_parentFolderId").orEmpty()

    /** A failed step of the upload, reported as its sync record with the error that ended it. */
    suspend fun handleCallback(data: SyncData, error: Exception) = handleUploadError(data, error)

    companion object {
        /** The lock the uploads' tree updates and the icons queue are changed under. */
        val mutex: Mutex get() = operationMutex
    }
}
