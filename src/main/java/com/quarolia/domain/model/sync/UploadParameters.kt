/*
 * Describes an upload's target locker, its total size in bytes and its part count.
 */
package com.quarolia.domain.model.sync

data class UploadParameters(
    val lockerId: String,
    val sizeInBytes: Long,
    val partsCount: Int
)
