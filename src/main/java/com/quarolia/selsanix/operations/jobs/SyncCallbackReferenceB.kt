/*
 * Exposes UploadJob.handleCallback as a suspend function value of type (SyncData, Exception) ->
 * Unit.
 */
package com.quarolia.selsanix.operations.jobs

import com.quarolia.domain.model.sync.SyncData

internal class SyncCallbackReferenceB(
    private val uploadJob: UploadJob,
) : suspend (SyncData, Exception) -> Unit {
    /**
     * Passes the sync data and the exception straight through.
     */
    override suspend fun invoke(p1: SyncData, p2: Exception) =
        uploadJob.handleCallback(p1, p2)
}
