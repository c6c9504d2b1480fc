/*
 * Wraps one cloud deletion as a suspend function object that first sets the shared migrating
 * reference to false. It then calls delete on the job's cloudStorageRepository with the item's id
 * and list.
 */
package com.quarolia.selsanix.operations.jobs

import com.quarolia.domain.model.locker.contentitem.LockerItem
import java.util.concurrent.atomic.AtomicReference

class CloudDeleteInnerCoroutine(
    private val migrating: AtomicReference<Boolean?>,
    private val locker: MigrateThumbnailsJob,
    private val thumbs: LockerItem,
    private val currentList: List<String>
) : suspend () -> Unit {

    override suspend fun invoke() {
        // The flag is cleared before the delete, so it reads false even if the delete suspends or
        // throws.
        migrating.set(false)
        locker.cloudStorageRepository.delete(thumbs.id, currentList)
    }
}
