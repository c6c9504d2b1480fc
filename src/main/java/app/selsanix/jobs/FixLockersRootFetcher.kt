package app.selsanix.jobs

import com.quarolia.domain.model.items.RootItem
import com.quarolia.selsanix.operations.jobs.FixLockersDuplicatesJob

/**
 * Suspend lambda that loads the root item of lockerId. Unlike the other fetchers, it gets the
 * repository from the owner's appSettings value.
 */
class FixLockersRootFetcher(
    @JvmField val owner: FixLockersDuplicatesJob,
    @JvmField val lockerId: String?,
) : suspend () -> RootItem? {

    /** No root folder id came with the job: there is no root item to load. */
    override suspend fun invoke(): RootItem? = lockerId?.let { owner.appSettings.value.getRootItem(it) }
}
