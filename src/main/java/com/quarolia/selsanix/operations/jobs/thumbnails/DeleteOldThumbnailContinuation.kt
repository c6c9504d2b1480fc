/*
 * A deferred cleanup step that clears the shared needsSync flag and then deletes the collected
 * paths for the root item through the job's cloud storage repository.
 */
package com.quarolia.selsanix.operations.jobs.thumbnails

import com.quarolia.domain.model.locker.contentitem.LockerItem
import java.util.concurrent.atomic.AtomicReference

class DeleteOldThumbnailContinuation(
    private val needsSync: AtomicReference<Boolean?>,
    private val job: MigrateThumbnailsJob,
    private val rootItem: LockerItem,
    private val oldPathNeedsToBeRemoved: List<String>
) : suspend () -> Unit {

    override suspend fun invoke() {
        // The flag is cleared before the delete runs, so it stays false even if the delete throws.
        needsSync.set(false)
        job.cloudStorageRepositoryLazy.value.delete(rootItem.id, oldPathNeedsToBeRemoved)
    }
}
