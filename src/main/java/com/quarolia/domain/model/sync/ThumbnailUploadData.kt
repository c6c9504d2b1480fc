/*
 * Holds the identifiers and retry count needed to upload one thumbnail, with retry starting at 0.
 */
package com.quarolia.domain.model.sync

data class ThumbnailUploadData(
    val uniqueId: String,
    val path: String,
    val fileId: String,
    val fileChecksum: String,
    val lockerId: String,
    val lockerVersion: String,
    val treeId: String,
    val rootFolderId: String?,
    val retry: Int = 0
)
