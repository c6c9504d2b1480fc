/*
 * Wraps one cloud deletion as a suspend function object. Invoking it calls delete on the job's
 * cloudStorageRepository with the item's id and the given list.
 */
package com.quarolia.selsanix.operations.jobs

import com.quarolia.domain.model.locker.contentitem.LockerItem

class CloudDeleteCoroutine(
    private val locker: MigrateThumbnailsJob,
    private val thumbs: LockerItem,
    private val currentList: List<String>
) : suspend () -> Unit {

    override suspend fun invoke() {
        locker.cloudStorageRepository.delete(thumbs.id, currentList)
    }
}
