/*
 * Migrates a locker's legacy thumbnails, which are held as one encrypted icons bundle referenced
 * from the decrypted tree, into the icons thumbnail repository, running as a coroutine WorkManager
 * job. doWork reads the locker id, version and tree id from input data, builds the locker item,
 * downloads and decrypts the bundle, and stores each icon whose id matches a file in the tree. The
 * matching ids are split into chunks that run in parallel async blocks, which share atomic
 * counters, a tree reference, a cleanup flag and the migratedFiles list. When the cleanup flag
 * ends up true, the tree is written back and the remote bundle is deleted. checkStopped runs
 * between steps, so stopping the worker ends the job as a failure.
 */
package com.quarolia.selsanix.operations.jobs.thumbnails

import android.content.Context
import androidx.work.WorkerParameters
import com.quarolia.domain.model.items.toRootFolder
import com.quarolia.domain.model.locker.TreeObject
import com.quarolia.domain.model.sync.SyncDataType
import com.quarolia.domain.repository.IconsThumbnailRepository
import com.quarolia.domain.repository.cloudstorage.CloudStorageRepository
import com.quarolia.domain.util.ioDispatcher
import com.quarolia.selsanix.operations.jobs.OperationJob
import com.quarolia.selsanix.operations.jobs.SettingsStore
import com.quarolia.selsanix.operations.jobs.User
import icons.download.IconDownloadService
import upload.UploadApi
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.withContext
import lockers.LockerRepository
import migration.WorkStoppedException
import org.koin.core.component.inject
import org.koin.core.qualifier.StringQualifier
import trees.isFile

class MigrateThumbnailsJob(appContext: Context, workerParams: WorkerParameters) :
    OperationJob(appContext, workerParams) {

    internal val iconsThumbnailRepositoryLazy: Lazy<IconsThumbnailRepository> = inject()
    internal val cloudStorageRepositoryLazy: Lazy<CloudStorageRepository> = inject()
    private val cryptographyLazy: Lazy<IconDownloadService> = inject()
    /**
     * Resolved with the "uploaderV2" qualifier, so it binds to that named definition, not the
     * default UploadApi.
     */
    internal val uploaderLazy: Lazy<UploadApi> = inject(StringQualifier("uploaderV2"))
    private val lockerRepositoryLazy: Lazy<LockerRepository> = inject()
    private val lockerItemBuilderLazy: Lazy<User> = inject()
    override val syncDataType: SyncDataType = SyncDataType.UPLOAD
    private val itemRemoteSourceLazy: Lazy<SettingsStore> = inject()

    /**
     * Runs on ioDispatcher, and every path ends in finishWithStatus, including exceptions caught
     * at the bottom.
     */
    override suspend fun doWork(): Result = withContext(ioDispatcher) {
        try {
            // A missing input value returns a failure result directly instead of throwing.
            val lockerId = inputData.getString("data_lockerId") ?: return@withContext finishWithStatus(
                "Missing lockerId parameter",
                success = false,
            )
            val lockerVersion = inputData.getString("data_lockerVersion") ?: return@withContext finishWithStatus(
                "Missing lockerVersion parameter",
                success = false,
            )
            val lockerTreeId = inputData.getString(DATA_TREE_ID) ?: return@withContext finishWithStatus(
                "Missing lockerTreeId parameter",
                success = false,
            )
            logHelper.i("$TAG Starting migration for locker $lockerId")
            checkStopped()

            // Throws IllegalStateException when the builder returns null, which the outer catch
            // turns into a failure result.
            val lockerItem = resolveLockerItem(
                lockerTreeId,
                lockerId,
                lockerVersion,
                inputData.getString("root_folderId"),
            )

            // A locker without an icons bundle has nothing to migrate and counts as success.
            if (lockerItem.decryptedTree.icons == null) {
                logHelper.i("$TAG No legacy thumbnails found for locker $lockerId")
                return@withContext finishWithStatus()
            }
            // Only ids of file entries are kept, so icons for any other ids are dropped at the
            // filter below.
            val treeItems = lockerItem.decryptedTree.tree.mapNotNull { if (it.isFile()) it.id else null }
            if (treeItems.isEmpty()) {
                logHelper.i("$TAG No migration required for locker $lockerId")
                return@withContext finishWithStatus()
            }

            val icons = lockerItem.decryptedTree.icons
            // Asks for download URLs for the single bundle URL and uses the first one, so an empty
            // response leads to a null result and the success exit below.
            val fileDownload = cloudStorageRepositoryLazy.value.requestDownloadUrls(
                lockerId,
                icons?.let { listOf(it.url) } ?: emptyList(),
            ).firstOrNull()
            val downloadUrl = fileDownload?.downloadUrl
            val result = if (downloadUrl != null) {
                checkStopped()
                // The bundle's tag, iv and key are stored as base64 strings and are decoded before
                // being handed to fetchIcons with the URL.
                cryptographyLazy.value.fetchIcons(
                    base64.decode(icons?.tag ?: ""),
                    base64.decode(icons?.iv ?: ""),
                    base64.decode(icons?.key ?: ""),
                    downloadUrl,
                )?.toMutableList()
            } else {
                null
            }

            checkStopped()
            if (result.isNullOrEmpty()) {
                logHelper.i("$TAG No previews thumbnails found.")
                return@withContext finishWithStatus()
            }

            checkStopped()
            // Atomic references are used because the chunk blocks below run concurrently and all
            // update this state.
            val lockerTree = AtomicReference<List<TreeObject>?>(lockerItem.decryptedTree.tree)
            val cleanUp = AtomicReference<Boolean?>(false)
            val success = AtomicReference<Int?>(0)
            val failed = AtomicReference<Int?>(0)
            val migratedFiles = mutableListOf<String>()

            // Each icon whose fileId is a file in the tree is inserted and queued. For example,
            // 250 decrypted icons with 230 matching ids queue 230 ids, which become chunks of 100,
            // 100 and 30, so three async blocks run.
            val workQueue = result.mapNotNull {
                when (it.fileId in treeItems) {
                    true -> {
                        iconsThumbnailRepositoryLazy.value.insertIcon(it)
                        it.fileId
                    }
                    false -> null
                }
            }.also {
                // The decoded list is cleared once its icons are stored, and System.gc() only asks
                // the runtime to reclaim that memory.
                result.clear()

                System.gc()

                logHelper.i("$TAG Thumbnails to migrate: ${it.size}")
            }

            // async runs in the withContext scope, and awaitAll waits for every chunk; an
            // exception in any chunk is rethrown here and reaches the outer catch.
            workQueue.chunked(CHUNK_SIZE)
                .map { workItems ->
                    async(
                        block = MigrateThumbnailContinuation(
                            workItems,
                            this@MigrateThumbnailsJob,
                            failed,
                            lockerId,
                            migratedFiles,
                            lockerItem,
                            lockerTree,
                            cleanUp,
                            success,
                        ),
                    )
                }
                .awaitAll()

            // If the worker was stopped during the chunks, the delete continuation runs before
            // WorkStoppedException is thrown.
            checkStopped(DeleteOldThumbnailContinuation(cleanUp, this@MigrateThumbnailsJob, lockerItem, migratedFiles))

            // Tree updates and remote deletion happen only when the shared cleanUp flag holds
            // true.
            if (cleanUp.get() == true) {
                if (isStopped) return@withContext finishWithStatus()
                logHelper.i("$TAG Success: ${success.get()}")
                logHelper.i("$TAG Failed: ${failed.get()}")
                // With 230 ids queued and all 230 migrated, the tree is saved with a
                // decrypted-tree copy whose first property is null. With 229 migrated, the item is
                // saved unchanged apart from the updated tree.
                if (migratedFiles.size == workQueue.size) {
                    logHelper.i("$TAG Cleaning operation...")
                    lockerRepositoryLazy.value.updateTree(
                        lockerItem.copy(decryptedTree = lockerItem.decryptedTree.copy(null)),
                        lockerTree.get(),
                    )
                } else {
                    lockerRepositoryLazy.value.updateTree(lockerItem, lockerTree.get())
                }
                // A failed delete of the remote bundle is only logged and does not turn the job
                // into a failure.
                try {
                    cloudStorageRepositoryLazy.value.delete(lockerItem.id, icons?.let { listOf(it.url) } ?: emptyList())
                } catch (e: Exception) {
                    logHelper.e("$TAG $e")
                }

                finishWithStatus()
            } else {
                finishWithStatus()
            }
        } catch (e: Exception) {
            logHelper.e("$TAG $e")
            finishWithStatus(
                status = when (e) {
                    is WorkStoppedException -> "Work stopped!"
                    is CancellationException -> "Work has been cancelled!"
                    else -> "Failed to migrate thumbnails!"
                },
                success = false,
            )
        }
    }

    /**
     * Fetches the locker through the settings store and, when a root folder id was given, loads
     * that root item, then builds the shared locker item from both.
     */
    private suspend fun resolveLockerItem(
        lockerTreeId: String,
        lockerId: String,
        lockerVersion: String,
        rootId: String?,
    ) = lockerItemBuilderLazy.value.buildSharedLockerItem(
        locker = itemRemoteSourceLazy.value.getItem(lockerId),
        treeId = lockerTreeId,
        lockerVersion = lockerVersion,
        rootItem = rootId?.let { selsaNixRepository.getRootItem(it).toRootFolder() },
    ) ?: throw IllegalStateException("Locker $lockerId not found")

    // When the worker has been stopped, runs [onStopped] and aborts the work.
    @Throws(WorkStoppedException::class)
    suspend fun checkStopped(onStopped: suspend () -> Unit = {}) {
        if (!isStopped) return
        onStopped()
        throw WorkStoppedException()
    }

    /**
     * status is used only for logging; the result depends only on success.
     */
    private fun finishWithStatus(status: String? = null, success: Boolean = true): Result {
        if (status == null) {
            logHelper.i("$TAG Migration finished")
        } else {
            logHelper.i("$TAG Migration finished => Status = $status")
        }
        return when (success) {
            true -> Result.success()
            else -> Result.failure()
        }
    }

    companion object {
        /**
         * Public so that callers can use the same key when they put the tree id into the input
         * data.
         */
        const val DATA_TREE_ID = "data_treeId"
        private const val TAG = "[Thumbnails Migration]"
        /**
         * The number of file ids handled by each async block.
         */
        private const val CHUNK_SIZE = 100
    }
}
