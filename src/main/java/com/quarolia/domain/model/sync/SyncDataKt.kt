@file:JvmName("SyncDataKt")

package com.quarolia.domain.model.sync

// Overall status of a batch: running beats failures, failures beat completion; null for an empty list.
val List<SyncData>.syncStatus: SyncDataStatus?
    get() = when {
        isEmpty() -> null
        // Pending items count as running, so the batch stays IN_PROGRESS until every item has left
        // pending.
        any { it.inProgress() || it.pending() } -> SyncDataStatus.IN_PROGRESS
        // Because of this order, plain FAILED hides no-memory and cloud-full failures in the same
        // batch.
        any { it.failed() } -> SyncDataStatus.FAILED
        any { it.failedNoMemory() } -> SyncDataStatus.FAILED_NO_MEM
        any { it.failedCloudFull() } -> SyncDataStatus.FAILED_CLOUD_FULL
        else -> SyncDataStatus.COMPLETE
    }
