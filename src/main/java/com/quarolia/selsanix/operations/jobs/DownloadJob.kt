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
import com.quarolia.domain.model.sync.SyncDataType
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

internal class DownloadJob(
    appContext: Context,
    workerParams: WorkerParameters
) : OperationJob(appContext, workerParams) {

    override suspend fun doWork(): Result = withContext(ioDispatcher) {
        // Without an operation id there is no sync data to record against, so completion differs
        // from the other missing inputs, which pass true.
        operationId = inputData.getString("data_operationId") ?: return@withContext completeWork(false)
        val lockerId: String = inputData.getString("data_lockerId") ?: return@withContext completeWork(true)
        val treeString: String = inputData.getString("data_tree") ?: return@withContext completeWork(true)
        val name: String = inputData.getString("data_fileName") ?: return@withContext completeWork(true)
        val isOwned: Boolean = inputData.getBoolean("data_is_owned", false)
        val isShared: Boolean = inputData.getBoolean("data_is_shared", false)
        // The size is read from the raw map, so a value stored as another type, such as an Int,
        // falls back to 0.
        val size: Long = inputData.keyValueMap["data_fileSize"] as? Long ?: 0L
        val syncData = syncRepository.getSyncData(operationId)

        try {
            val treeData = Json.decodeFromString<TreeData>(treeString)

            if (featureToggles.isEnabled(FeatureToggle.NEW_TRANSFERS)) {
                operationTracker.value.updateOperationsNotifications()
            } else {
                showNotification(name)
            }

            progress = TrackData(size, isOwned, isShared, lockerId)

            // Require twice the file size to be free before downloading
            val statFs = StatFs(Environment.getExternalStorageDirectory().path)
            // Free space is availableBlocks times blockSize; a 100 MB file passes only with at
            // least 200 MB free on external storage. A missing size reads as 0 and always passes.
            if (statFs.availableBlocksLong * statFs.blockSizeLong < 2 * size) {
                throw IOException("No space left on device")
            }

            val urlData = cloudStorageRepository.requestDownloadUrls(lockerId, listOf(treeData.url))
                .firstOrNull()?.downloadUrl
                ?: throw Exception("Download url not found!")

            cryptoService.download(
                    operationId = operationId,
                    url = urlData,
                    destinationPath = treeData.path,
                    size = size,
                    tag = base64Decoder.decode(treeData.tag),
                    iv = base64Decoder.decode(treeData.iv),
                    key = base64Decoder.decode(treeData.key),
                    crc32C = treeData.checksum
            ) { nlOperationData, nlOperationError ->
                val data = nlOperationData.copy(notificationId = syncData.notificationId)
                // A stop requested while the transfer runs is raised as a CancellationException,
                // which the catch below turns into an error entry. Errors that are already
                // cancellations skip this and are recorded as they are.
                if (this@DownloadJob.isStopped && nlOperationError !is CancellationException) {
                    cancelNotification()
                    throw CancellationException("Cancelled by the user!")
                }
                finishOperation(data.withError(nlOperationError))
            }

            // Success is returned once the download call returns, even when the callback recorded
            // an error for the operation.
            return@withContext Result.success()
        } catch (e: Exception) {
            logHelper.e("Exception while trying to download file ", e)
            // The failure is saved on the sync data read before the try, so its notification id is
            // kept.
            finishOperation(syncData.withError(e))
        }
        // Notifications refresh here whether or not the new transfers toggle is on.
        operationTracker.value.updateOperationsNotifications()
        return@withContext Result.failure()
    }

    override val syncDataType: SyncDataType = SyncDataType.DOWNLOAD

    private val cryptoService by inject<IconDownloadService>()
    private val cloudStorageRepository by inject<CloudStorageRepository>()
    private val generalTimeRepository by inject<GeneralTimeRepository>()

    companion object
}
