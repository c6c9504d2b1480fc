/*
 * Migrates one batch of stored icons to uploaded thumbnails. For each file id it loads the icon,
 * uploads it with a fresh key and nonce under rootId, and zeroes the icon bytes. It then records
 * the new URL and swaps the updated file into the shared tree. The tree, flags and counters live
 * in AtomicReferences shared with the job, so every successful file sets needsSync and raises
 * totalMigratedCount. Any exception for one id is logged and counted in counterFailures, and the
 * loop goes on with the next id.
 */
package com.quarolia.selsanix.operations.jobs.thumbnails

import com.quarolia.domain.model.FilePreview
import com.quarolia.domain.model.locker.TreeObject
import com.quarolia.domain.model.locker.contentitem.LockerItem
import com.quarolia.domain.util.randomUUID
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope

class MigrateThumbnailContinuation(
    private val nextList: List<String>,
    private val job: MigrateThumbnailsJob,
    private val counterFailures: AtomicReference<Int?>,
    private val rootId: String,
    private val oldPathNeedsToBeRemoved: MutableList<String>,
    private val rootItem: LockerItem,
    private val tree: AtomicReference<List<TreeObject>?>,
    private val needsSync: AtomicReference<Boolean?>,
    private val totalMigratedCount: AtomicReference<Int?>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        nextList.forEach { fileId ->
            var oldThumbnail: FilePreview? = null
            try {
                oldThumbnail = job.iconsThumbnailRepositoryLazy.value.getIconById(fileId)
                // without a stored icon the file is skipped, including the cleanup below
                oldThumbnail?.let { thumbnail ->
                    randomUUID() // result is not used
                    // A new nonce and key are generated for every icon, so no two uploads share
                    // key material.
                    val thumbnailMetadata = job.uploaderLazy.value.uploadIcon(
                        locationId = thumbnail.fileId,
                        thumbnailPath = rootId,
                        thumbnail = thumbnail.icon,
                        ivBytes = job.keyNonceGenerator.generateNonce(),
                        keyBytes = job.keyNonceGenerator.generateKey()
                    )
                    // A null result leaves the icon bytes intact and changes no counter, not even
                    // the failure count.
                    if (thumbnailMetadata != null) {
                        thumbnail.icon.fill(0) // nullifies in memory
                        // This list is the same one later passed to delete, so it grows by one URL
                        // per uploaded icon.
                        oldPathNeedsToBeRemoved.add(thumbnailMetadata.url)
                        // The block clears needsSync and deletes every path collected so far,
                        // including the one just added.
                        job.checkStopped {
                            needsSync.set(false)
                            job.cloudStorageRepositoryLazy.value.delete(rootItem.id, oldPathNeedsToBeRemoved)
                        }
                        // first throws NoSuchElementException when rootItem's tree has no file
                        // with this id, and the catch below counts that as a failure.
                        val oldFile = rootItem.decryptedTree.tree.first { it.id == thumbnail.fileId }
                        val updatedFile = oldFile.copy(thumbnail = thumbnailMetadata)
                        // The whole list is rebuilt with only matching ids replaced: [a, b, c]
                        // with id b becomes [a, b', c]; a null tree throws and counts as a
                        // failure.
                        tree.set(tree.get()!!.map { if (it.id == thumbnail.fileId) updatedFile else it })
                        needsSync.set(true)
                        // A null counter counts as 0, so the first success stores 1.
                        totalMigratedCount.set((totalMigratedCount.get() ?: 0) + 1)
                    }
                } ?: return@forEach
                // The reference to the icon is dropped before the collection request so the
                // preview can be reclaimed.
                oldThumbnail = null
                System.gc()
            } catch (e: Exception) {
                // The caught exception's message is logged, a FileNotFoundException's too.
                val errorMessage = e.localizedMessage
                job.logHelper.e("[Thumbnails Migration] Failed to migrate thumbnail for $fileId reason -> $errorMessage")
                // Failures add up across ids: three failing ids in a batch raise the count by 3.
                counterFailures.set((counterFailures.get() ?: 0) + 1)
            }
        }
    }
}
