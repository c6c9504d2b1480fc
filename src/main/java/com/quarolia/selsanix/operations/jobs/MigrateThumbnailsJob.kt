/*
 * Migrates a locker's old encrypted preview icons into separately uploaded thumbnails as a
 * background WorkManager job. The job reads the locker id, version, tree id and serialized old
 * icons from its input data, then fetches a download URL for the old icons blob and decrypts its
 * previews. Each preview whose file id is in the shared processedFileIds list is stored locally,
 * uploaded as a thumbnail with a fresh key and nonce, and written into a copy of the locker tree,
 * which is saved once at the end. A stop check sits between steps, and the cleanup blocks at the
 * later checks receive the URLs uploaded so far.
 */
package com.quarolia.selsanix.operations.jobs

import android.content.Context
import androidx.work.WorkerParameters
import com.quarolia.domain.model.FilePreview
import com.quarolia.domain.model.items.toRootFolder
import com.quarolia.domain.model.locker.Icons
import com.quarolia.domain.model.locker.Thumbnail
import com.quarolia.domain.model.locker.contentitem.LockerItem
import com.quarolia.domain.model.locker.contentitem.RootFolderItem
import com.quarolia.domain.repository.IconsThumbnailRepository
import com.quarolia.domain.repository.cloudstorage.CloudStorageRepository
import com.quarolia.domain.util.ioDispatcher
import com.quarolia.domain.util.randomUUID
import com.quarolia.selsanix.operations.jobs.thumbnails.IconsThumbnailRepositoryProvider
import com.quarolia.selsanix.remote.response.item.ItemResponse
import jobcontrol.JobStoppedException
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import org.koin.core.qualifier.named
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.cancellation.CancellationException

class MigrateThumbnailsJob(
    appContext: Context,
    workerParams: WorkerParameters,
) : OperationJob(appContext, workerParams) {

    companion object {
        /**
         * Shared by every instance of this job in the process; finishWithStatus clears it on every
         * outcome, so each run starts with whatever is added after the previous run ended.
         */
        val processedFileIds = ArrayList<String>()
    }

    /**
     * Each lazy dependency is resolved once, on first access, and reused for the rest of this job
     * instance.
     */
    private val iconsThumbnailRepository: IconsThumbnailRepository by lazy(
        LazyThreadSafetyMode.SYNCHRONIZED,
        IconsThumbnailRepositoryProvider(this, null, null),
    )
    private val cloudStorageRepository: CloudStorageRepository by lazy(
        LazyThreadSafetyMode.SYNCHRONIZED,
        CloudStorageRepositoryProvider(this, null, null),
    )
    private val cryptoService by lazy(LazyThreadSafetyMode.SYNCHRONIZED, LazyDependencyF(this, null, null))
    private val uploaderV2 by lazy(LazyThreadSafetyMode.SYNCHRONIZED, LazyDependencyG(this, named("uploaderV2"), null))
    private val lockerRepository by lazy(LazyThreadSafetyMode.SYNCHRONIZED, LazyDependencyH(this, null, null))

    /**
     * Runs on ioDispatcher; each missing required input ends the work early with Result.success
     * and a logged status.
     */
    override suspend fun doWork(): Result =
        withContext(ioDispatcher) {
            val lockerId = inputData.getString("data_lockerId")
                ?: return@withContext finishWithStatus("Missing lockerId parameter", true)
            val version = inputData.getString("data_lockerVersion")
                ?: return@withContext finishWithStatus("Missing lockerVersion parameter", true)
            val lockerTreeId = inputData.getString("data_treeId")
                ?: return@withContext finishWithStatus("Missing lockerTreeId parameter", true)
            // The decoded url, tag, iv and key are all used below to fetch and decrypt the old
            // previews.
            val oldIcons = inputData.getString("data_icons")?.let { Json.decodeFromString(Icons.serializer(), it) }
                ?: return@withContext finishWithStatus("Missing old icons data", true)
            // Optional; when null, createLockerItem builds the locker without a root folder.
            val rootFolderId = inputData.getString("root_folderId")
            logger.i("[Thumbnails Migration] Starting migration...")
            try {
                checkIfIsStopped()
                // Only the first returned entry is used; an empty response or a null downloadUrl
                // leaves previews null.
                val downloadUrl = cloudStorageRepository
                    .requestDownloadUrls(lockerId, listOf(oldIcons.url))
                    .firstOrNull()
                    ?.downloadUrl
                val previews: List<FilePreview>? = if (downloadUrl == null) {
                    null
                } else {
                    checkIfIsStopped()
                    cryptoService.downloadPreviews(
                        base64Decoder.decode(oldIcons.tag),
                        base64Decoder.decode(oldIcons.iv),
                        base64Decoder.decode(oldIcons.key),
                        downloadUrl,
                    )
                }
                checkIfIsStopped()
                // A null list and an empty list both end with a success result.
                if (previews.isNullOrEmpty()) {
                    logger.i("[Thumbnails Migration] No previews thumbnails found.")
                    return@withContext finishWithStatus("Old previews not found", true)
                }
                checkIfIsStopped()
                val lockerItem = createLockerItem(lockerTreeId, lockerId, version, rootFolderId)
                var tree = lockerItem.decryptedTree.tree
                // Held in an AtomicReference so the same flag object can be handed to the stop
                // cleanup inside the loop.
                val isTreeChanged = AtomicReference<Boolean?>(false)
                // Collects the URL of each successful upload, so either stop cleanup receives
                // every thumbnail uploaded so far.
                val uploadedUrls = ArrayList<String>()
                // Only previews of files listed in processedFileIds are migrated
                for (preview in previews.filter { processedFileIds.contains(it.fileId) }) {
                    checkIfIsStopped()
                    iconsThumbnailRepository.insertIcon(preview)
                    checkIfIsStopped()
                    randomUUID()
                    val nonce = cryptoProvider.generateNonce()
                    val key = cryptoProvider.generateKey()
                    // A null thumbnail skips the tree update for that file and adds no URL.
                    val thumbnail: Thumbnail? = uploaderV2.uploadThumbnail(preview.fileId, lockerId, preview.icon, key, nonce)
                    if (thumbnail != null) {
                        uploadedUrls.add(thumbnail.url)
                        // Checked after the URL is recorded, so the cleanup also receives the
                        // thumbnail that was just uploaded.
                        checkIfIsStopped(
                            CloudDeleteInnerCoroutine(isTreeChanged, this@MigrateThumbnailsJob, lockerItem, uploadedUrls),
                        )
                        logger.i("[Thumbnails Migration] Update thumbnail of " + preview.fileId)
                        // The entry comes from the decrypted tree, while the replacement is mapped
                        // into the running tree, so earlier replacements survive: for tree [A, B]
                        // and preview B, the result is [A, B']. first throws if the id is absent,
                        // and the catch below reports that as a failure.
                        val updatedObject = lockerItem.decryptedTree.tree
                            .first { it.id == preview.fileId }
                            .copy(thumbnail = thumbnail)
                        tree = tree.map { if (it.id == preview.fileId) updatedObject else it }
                        isTreeChanged.set(true)
                    }
                }
                checkIfIsStopped(CloudDeleteCoroutine(this@MigrateThumbnailsJob, lockerItem, uploadedUrls))
                // The tree is saved only if at least one thumbnail was applied and the work was
                // not stopped in the meantime.
                if (isTreeChanged.get() == true && !isStopped) {
                    lockerRepository.updateTree(tree, lockerItem)
                }
                finishWithStatus("Success", true)
            } catch (ex: Exception) {
                logger.e("[Thumbnails Migration] $ex")
                // Stop and cancellation are logged as "Work stopped!", and any other exception as
                // a migration failure; both return Result.failure.
                finishWithStatus(
                    if (ex is JobStoppedException || ex is CancellationException) "Work stopped!" else "Failed to migrate thumbnails!",
                    false,
                )
            }
        }

    /**
     * Returns at once while the work runs; once it has been stopped, runs [block]
     * and throws [JobStoppedException].
     */
    private suspend fun checkIfIsStopped(block: suspend () -> Unit = {}) {
        if (!isStopped) {
            return
        }
        block()
        throw JobStoppedException()
    }

    private fun finishWithStatus(status: String, isSuccess: Boolean): Result {
        logger.i("[Thumbnails Migration] Migration finished => Status = ".plus(status))
        // Runs on every exit path, including early input checks and exceptions.
        processedFileIds.clear()
        return if (isSuccess) Result.success() else Result.failure()
    }

    private suspend fun createLockerItem(
        lockerTreeId: String,
        lockerId: String,
        version: String,
        rootFolderId: String?,
    ): LockerItem {
        val itemResponse: ItemResponse = itemsRepository.getItem(lockerId)
        // The root item is fetched only when a root folder id was supplied.
        val rootFolder: RootFolderItem? = rootFolderId?.let { itemsRepository.getRootItem(it).toRootFolder() }
        return lockerFactory.createLocker(itemResponse, lockerTreeId, version, rootFolder)
    }
}
