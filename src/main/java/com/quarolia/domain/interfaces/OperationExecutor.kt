/*
 * Starts and cancels background work: batches of operation data, thumbnail jobs, and migration or
 * download of locker icons.
 */
package com.quarolia.domain.interfaces

import com.quarolia.domain.model.locker.Icons
import com.quarolia.domain.model.locker.TreeObject
import com.quarolia.domain.model.sync.OperationData

interface OperationExecutor {

    fun performOperations(operations: List<OperationData>)

    fun migrateIcons(
        lockerId: String,
        lockerTreeId: String,
        lockerVersion: String,
        rootFolderId: String,
        icons: Icons,
        tree: List<TreeObject>
    )

    fun runThumbnailsJob()

    /**
     * Suspends, so job state is queried from a coroutine, unlike the non-suspending
     * runThumbnailsJob.
     */
    suspend fun isThumbnailsJobRunning(): Boolean

    fun downloadIcons(
        lockerId: String,
        icons: Icons,
        shardUrl: String,
        lockerTreeId: String,
        lockerVersion: String,
        imageFilesHash: Int,
        imagesCount: Int,
        rootFolderId: String
    )

    /**
     * Cancels one operation by its id.
     */
    fun cancelById(operationId: String)
    fun cancelAll()
}
