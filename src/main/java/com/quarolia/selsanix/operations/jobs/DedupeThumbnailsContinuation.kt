/*
 * Runs one icon-sync step for a single group: it fetches the group's current tree icons, then
 * hands them to the job's sync together with the thumbnails after removing duplicate paths.
 */
package com.quarolia.selsanix.operations.jobs

import com.quarolia.domain.model.locker.Tree
import com.quarolia.domain.model.sync.ThumbnailUploadData
import kotlinx.coroutines.CoroutineScope

/**
 * Uploads the group's tree icon, then syncs the thumbnails, keeping only the first one per path.
 */
internal class DedupeThumbnailsContinuation(
    private val job: UploadIconsJob,
    private val group: UploadIconsJob.GroupedUploadData,
    private val thumbnails: List<ThumbnailUploadData>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // This is fetched first because its result is an input to syncTreeIcons below.
        val uploadedIcon: Tree = job.getCurrentTreeIcons(
            group.onlineTreeId,
            group.onlineRootFolderId,
            group.lockerId,
            group.lockerVersion,
        )
        // Keeps the first entry for each path and preserves order, so paths [a, b, a] yield [a,
        // b].
        val thumbnailsWithoutDuplicates =
            thumbnails.distinctBy { it.path }
        job.syncTreeIcons(
            thumbnailsWithoutDuplicates,
            uploadedIcon,
            group.lockerId,
            group.onlineTreeId,
            group.lockerVersion,
            group.onlineRootFolderId,
        )
    }
}
