/*
 * Runs the next pending queued operation.
 */
package com.quarolia.domain.interfaces

import android.content.Context
import com.quarolia.domain.model.sync.SyncDataType

interface OperationsQueue {
    /**
     * The empty-id and null-type defaults let callers start the queue without naming a finished
     * operation.
     */
    suspend fun executeNextPending(
        context: Context,
        finishedOpId: String = "",
        finishedOpType: SyncDataType? = null,
        notificationId: String = ""
    )
}
