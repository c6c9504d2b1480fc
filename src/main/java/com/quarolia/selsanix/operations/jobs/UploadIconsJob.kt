/*
 * Uploads queued icon thumbnails from a background worker, one batch per locker. doWork moves into
 * the foreground, reads the whole thumbnail queue while holding UploadJob.mutex, and groups the
 * entries by tree, root folder, locker and locker version. Each batch is handed to
 * DedupeThumbnailsContinuation under ThumbnailLock.mutex, with a time limit. The batch's queue
 * entries are then removed, or their retry counts are raised on failure. The queue repository is
 * also used by UploadJob, so every access to it here holds UploadJob.mutex.
 */
package com.quarolia.selsanix.operations.jobs

import android.app.Notification
import android.content.Context
import android.content.pm.ServiceInfo
import android.os.Build
import androidx.work.ForegroundInfo
import androidx.work.WorkerParameters
import com.quarolia.domain.model.locker.Tree
import com.quarolia.domain.model.sync.SyncDataType
import com.quarolia.domain.model.sync.ThumbnailUploadData
import com.quarolia.domain.repository.ThumbnailUploadDataRepository
import com.quarolia.domain.repository.cloudstorage.CloudStorageRepository
import com.quarolia.selsanix.R
import icons.download.IconDownloadService
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withTimeout
import notification.ForegroundNotifications
import sync.ThumbnailLock
import tree.utils.TreeUtils
import upload.UploadApi
import org.koin.core.component.inject

class UploadIconsJob(
    appContext: Context,
    workerParams: WorkerParameters
) : OperationJob(appContext, workerParams) {

    /**
     * Built on first access and then reused. SYNCHRONIZED mode lets only one thread run the
     * provider even if several threads touch the property at once.
     */
    val thumbnailUploadDataRepository: ThumbnailUploadDataRepository by lazy(
        LazyThreadSafetyMode.SYNCHRONIZED,
        IconsThumbnailRepositoryProvider(this, null, null)
    )
    private val cloudStorageRepository: CloudStorageRepository by lazy(
        LazyThreadSafetyMode.SYNCHRONIZED,
        IconsCloudStorageRepositoryProvider(this, null, null)
    )
    private val iconsEncryptor: UploadApi by lazy(
        LazyThreadSafetyMode.SYNCHRONIZED,
        IconsCameraStorageProvider(this, null, null)
    )
    private val iconsDecryptor: IconDownloadService by lazy(
        LazyThreadSafetyMode.SYNCHRONIZED,
        IconsUploadServiceProvider(this, null, null)
    )
    /**
     * Resolved through Koin only when .value is first read.
     */
    private val treeRepository: Lazy<TreeUtils> = inject()
    override val syncDataType: SyncDataType = SyncDataType.UPLOAD

    override suspend fun doWork(): Result {
        return try {
            setForegroundSafely()
            // Reading under UploadJob.mutex stops other holders of that lock from changing the
            // queue mid-read. For example, five entries spread over two lockers with the same tree
            // data become two batches.
            val groupsBySingleLocker = UploadJob.mutex.withLock {
                thumbnailUploadDataRepository.getThumbnailUploadData().groupBy {
                    GroupedUploadData(it.treeId, it.rootFolderId, it.lockerId, it.lockerVersion)
                }
            }
            groupsBySingleLocker.forEach { (lockerData, itemsList) ->
                val message = "Icons upload single Locker (${lockerData.lockerId})"
                ih.a_2.a.c("$message STARTED")
                if (!itemsList.isNullOrEmpty()) {
                    try {
                        // ThumbnailLock is held for the whole batch. withTimeout cancels the work
                        // after 120000 ms (two minutes) and throws TimeoutCancellationException,
                        // which is an Exception, so a timeout takes the retry branch below.
                        ThumbnailLock.mutex.withLock {
                            withTimeout(120000L, DedupeThumbnailsContinuation(this, lockerData, itemsList))
                        }
                        // Entries are removed only once the batch has finished without throwing.
                        UploadJob.mutex.withLock {
                            thumbnailUploadDataRepository.deleteThumbnailUploadDataForLocker(lockerData.lockerId)
                        }
                    } catch (e: OutOfMemoryError) {
                        ih.a_2.a.c("Icons upload single Locker OOM (${lockerData.lockerId}) exception = ${e.message}")
                        UploadJob.mutex.withLock {
                            thumbnailUploadDataRepository.deleteThumbnailUploadDataForLocker(lockerData.lockerId)
                        }
                        // Returning ends the loop, so lockers not yet reached keep their queue
                        // entries for a later run.
                        return Result.failure()
                    } catch (e: Exception) {
                        ih.a_2.a.c("$message exception = ${e.message}")
                        UploadJob.mutex.withLock {
                            // Entries that already failed three times are dropped, the rest are retried later
                            for (data in thumbnailUploadDataRepository.getThumbnailUploadDataForLocker(lockerData.lockerId)) {
                                // Worked example: an entry at retry 2 is saved as 3, and the next
                                // failure deletes it.
                                if (data.retry >= 3) {
                                    thumbnailUploadDataRepository.deleteThumbnailUploadDataForLockerAndId(
                                        lockerData.lockerId,
                                        data.uniqueId
                                    )
                                } else {
                                    thumbnailUploadDataRepository.insertOrReplaceThumbnailUploadData(
                                        data.copy(retry = data.retry + 1)
                                    )
                                }
                            }
                        }
                        return Result.failure()
                    }
                }
                ih.a_2.a.c("$message FINISHED")
            }
            Result.success()
        } catch (t: Exception) {
            ih.a_2.a.c("Icons upload exception = ${t.message}")
            Result.failure()
        }
    }

    internal suspend fun syncTreeIcons(
        itemsList: List<ThumbnailUploadData>,
        tree: Tree,
        lockerId: String,
        treeId: String,
        rootFolderId: String,
        encryptionVersion: String?
    ) {
        val oldIcons = tree.icons
        // Becomes an empty list when the tree has no icons or the storage returns no download URL.
        // The upload then starts with no earlier icon data.
        val oldIconData = oldIcons?.let { icons ->
            val downloadUrl = cloudStorageRepository
                .requestDownloadUrls(lockerId, listOf(icons.url))
                .firstOrNull()?.downloadUrl

            if (downloadUrl != null) {
                iconsDecryptor
                    .fetchIcons(
                        base64.decode(icons.tag),
                        base64.decode(icons.iv),
                        base64.decode(icons.key),
                        downloadUrl
                    )
            } else {
                null
            }
        } ?: emptyList()

        // A null upload result leaves the tree and the old icons untouched.
        val newIconsUrl = iconsEncryptor
            .uploadIcons(
                lockerId,
                itemsList,
                oldIconData,
                keyNonceGenerator.generateKey(),
                keyNonceGenerator.generateNonce()
            )
            ?: return

        // The tree is repointed to the new icons only while the worker is still running. The old
        // object is deleted only after that, so a stopped job never leaves the tree pointing at a
        // removed file.
        if (!isStopped) {
            treeRepository.value.updateTreeIcons(
                treeId,
                rootFolderId,
                lockerId,
                newIconsUrl
            ) {
                encryptTreeData(encryptionVersion)
            }
        }

        if (!isStopped && oldIcons != null) {
            cloudStorageRepository.delete(lockerId, listOf(oldIcons.url))
        }
    }

    internal suspend fun getCurrentTreeIcons(
        treeId: String,
        encryptionVersion: String?,
        lockerId: String,
        lockerVersion: String
    ): Tree {
        // Lockers at version "2.0.0" take the tree from encryptionKeyStore. Other versions fetch
        // the remote item for the local identity and decrypt it, keeping the first element of the
        // returned pair.
        return if (lockerVersion == "2.0.0") {
            encryptionKeyStore.getTree(lockerId)
        } else {
            val item = itemsRemoteRepository.getItem(fileSystem.getLocalIdentity().identityId, treeId)
            treeRepository.value.decryptCurrentTree(
                lockerId,
                fileSystem.getLocalIdentity().identityId,
                item
            ) {
                encryptTreeData(encryptionVersion)
            }.first
        }
    }

    /** The root folder item of [rootFolderId], which the tree's keys are opened with (none without an id). */
    private suspend fun encryptTreeData(rootFolderId: String?) = rootFolderId?.let { selsaNixRepository.getRootItem(it) }

    fun createNotification(): Notification = ForegroundNotifications.create(applicationContext)

    /**
     * From Android Q the foreground service type must be given, so the data-sync type is passed
     * there. Older versions use the constructor without a type.
     */
    suspend fun setForegroundSafely() {
        val foregroundInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ForegroundInfo(
                999,
                createNotification(),
                ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC
            )
        } else {
            ForegroundInfo(
                999,
                createNotification()
            )
        }
        setForeground(foregroundInfo)
    }

    /**
     * Key for groupBy: data-class equality puts entries whose four fields all match into the same
     * batch.
     */
    data class GroupedUploadData(
        val onlineTreeId: String,
        val onlineRootFolderId: String?,
        val lockerId: String,
        val lockerVersion: String
    )

    companion object
}
