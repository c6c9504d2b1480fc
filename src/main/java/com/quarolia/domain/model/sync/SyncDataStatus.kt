/*
 * Defines the sync states stored as integer codes, predicates that group those states, and a
 * companion lookup that turns a stored code back into a state.
 */
package com.quarolia.domain.model.sync

import kotlinx.serialization.Serializable

@Serializable
enum class SyncDataStatus(val value: Int) {
    FAILED(0),
    IN_PROGRESS(1),
    COMPLETE(2),
    PENDING(3),
    CANCELLED(4),
    FAILED_NO_MEM(6),
    FAILED_CLOUD_FULL(7);

    fun complete() = this == COMPLETE
    fun inProgress() = this == IN_PROGRESS
    fun pending() = this == PENDING
    /**
     * Pending items count as uploading too, so a queued item reports the same as a running one.
     */
    fun uploading() = inProgress() || pending()
    fun failedNoMemory() = this == FAILED_NO_MEM
    fun failedCloudFull() = this == FAILED_CLOUD_FULL
    fun cancelled() = this == CANCELLED
    fun failed() = this == FAILED
    /**
     * Cancelled is not a failure here; only the three FAILED codes match.
     */
    fun anyFailed() = failed() || failedNoMemory() || failedCloudFull()

    companion object {
        // Unknown values fall back to IN_PROGRESS
        fun getStatus(status: Int): SyncDataStatus {
            // IN_PROGRESS has no branch of its own, so code 1 and any unmatched code, such as 5,
            // both reach else.
            return when (status) {
                FAILED.value -> FAILED
                COMPLETE.value -> COMPLETE
                CANCELLED.value -> CANCELLED
                PENDING.value -> PENDING
                FAILED_NO_MEM.value -> FAILED_NO_MEM
                FAILED_CLOUD_FULL.value -> FAILED_CLOUD_FULL
                else -> IN_PROGRESS
            }
        }
    }
}
