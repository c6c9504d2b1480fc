/*
 * Carries the locker id, total byte size, upload id and completed parts.
 */
package com.quarolia.domain.model.sync

data class CompleteUploadParameters(
    val lockerId: String,
    val sizeInBytes: Long,
    val uploadId: String,
    val completedPartUploads: List<CompleteUploadPart>
)
