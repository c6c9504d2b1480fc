/*
 * Runs one download as a background worker: it reads the file's identifiers and encrypted tree
 * record from the worker input, checks free storage, asks the cloud storage repository for a
 * download URL and hands the URL and decoded key material to the download service. The shared base
 * class supplies the sync repository, notifications and operation tracking. `operationId` must be
 * set first, because the early returns and the failure paths report against it. Progress and
 * errors come back through the nested listener and are written to the sync record.
 */
package com.quarolia.selsanix.operations.jobs

import android.content.Context
import android.os.Environment
import android.os.StatFs
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import app.selsanix.jobs.TrackData
import app.selsanix.jobs.TreeData
import com.quarolia.domain.interfaces.FeatureToggle
import com.quarolia.domain.repository.GeneralTimeRepository
import com.quarolia.domain.repository.cloudstorage.CloudStorageRepository
import com.quarolia.domain.model.sync.SyncData
import com.quarolia.domain.model.sync.SyncDataStatus
import com.quarolia.domain.model.sync.SyncDataType
import progress.SyncProgressListener
import com.quarolia.domain.util.ioDispatcher
import icons.download.IconDownloadService
import sync.withError
import java.io.IOException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import org.koin.core.component.inject

/* Downloads a single file of a locker, described by the tree data passed in the worker's input data.
 * On failure the sync data is stored with the error and the operations notifications are refreshed. */

class DownloadJob(
    appContext: Context,
    workerParams: WorkerParameters
) : OperationJob(appContext, workerParams) {

    override suspend fun doWork(): Result = withContext(ioDispatcher) {
        // A missing operation id passes false to finishOperation, while each later missing value
        // passes true.
        operationId = inputData.getString("data_operationId") ?: return@withContext finishOperation(false)
        val lockerId: String = inputData.getString("data_lockerId") ?: return@withContext finishOperation(true)
        val treeString: String = inputData.getString("data_tree") ?: return@withContext finishOperation(true)
        val name: String = inputData.getString("data_fileName") ?: return@withContext finishOperation(true)
        val isOwned: Boolean = inputData.getBoolean("data_is_owned", false)
        val isShared: Boolean = inputData.getBoolean("data_is_shared", false)
        // The size is read only if it was stored as a Long; any other type gives 0L, and then the
        // space check below always passes.
        val size: Long = inputData.keyValueMap["data_fileSize"] as? Long ?: 0L
        // Fetched before the try block so that the catch block can attach the error to this
        // record.
        val syncData = syncRepository.getSyncData(operationId)

        try {
            // Malformed JSON throws here and is recorded through the catch block.
            val treeData = Json.decodeFromString<TreeData>(treeString)

            startSyncService()
            if (featureToggleManager.isEnabled(FeatureToggle.NEW_TRANSFERS)) {
                operationTracker.updateOperationsNotifications()
            } else {
                showNotification(name)
            }

            progress = TrackData(size, isOwned, isShared, lockerId)

            // Require twice the file size to be free before downloading
            val statFs = StatFs(Environment.getExternalStorageDirectory().path)
            // For example, a 500 MB file fails this check when less than 1000 MB is available.
            if (statFs.availableBlocksLong * statFs.blockSizeLong < 2 * size) {
                throw IOException("No space left on device")
            }

            // Only the first returned entry is used; an empty list or a null URL ends in the catch
            // block.
            val urlData = cloudStorageRepository.requestDownloadUrls(lockerId, listOf(treeData.url))
                .firstOrNull()?.downloadUrl
                ?: throw Exception("Download url not found!")

            cryptoService.downloadFile(
                    syncDataId = operationId,
                    fileUrl = urlData,
                    fileName = name,
                    fileSize = size,
                    tag = base64.decode(treeData.tag),
                    iv = base64.decode(treeData.iv),
                    key = base64.decode(treeData.key),
                    checksum = treeData.checksum
            , Progress.DownloadFailureHandler { nlOperationData, nlOperationError ->
                val data = nlOperationData.copy(notificationId = syncData.notificationId)
                // The listener's record takes the stored notification id so that updates reach the
                // same notification. Once the worker is stopped, any other error is replaced by a
                // cancellation: the notification is removed and the exception is thrown out of the
                // callback instead of being recorded.
                if (this@DownloadJob.isStopped && nlOperationError !is CancellationException) {
                    cancelNotification()
                    throw CancellationException("Cancelled by the user!")
                }
                handleOperationCallback(data.withError(nlOperationError))
            })

            // Success returns here, so the notification refresh below runs only after a failure.
            return@withContext Result.success()
        } catch (e: Exception) {
            logHelper.e("Exception while trying to download file ", e)
            handleOperationCallback(syncData.withError(e))
        }
        operationTracker.updateOperationsNotifications()
        return@withContext Result.failure()
    }

    /**
     * Marks the records this job writes as download records.
     */
    override val syncDataType: SyncDataType = SyncDataType.DOWNLOAD

    /**
     * Koin resolves these lazily on first access.
     */
    private val cryptoService by inject<IconDownloadService>()
    private val cloudStorageRepository by inject<CloudStorageRepository>()
    private val generalTimeRepository by inject<GeneralTimeRepository>()

    companion object

    /** A download's progress as the job records it: each step handed on as its sync record with the error that ended it. */
    object Progress {
        /**
         * Turns each listener call into a SyncData record: a null file name becomes an empty name,
         * and a null status becomes IN_PROGRESS.
         */
        class DownloadFailureHandler(private val onUpdate: suspend (SyncData, Throwable?) -> Unit) : SyncProgressListener {
            override suspend fun updateProgress(syncId: String, progress: Int, fileName: String?, status: SyncDataStatus?, error: Throwable?, type: SyncDataType) =
                onUpdate(SyncData(id = syncId, progress = progress, name = fileName.orEmpty(), status = status ?: SyncDataStatus.IN_PROGRESS, type = type), error)
        }
    }
}
