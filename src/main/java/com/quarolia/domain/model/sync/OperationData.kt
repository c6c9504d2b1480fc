/*
 * Holds the values describing one sync operation on a file in a locker, with every field defaulted
 * so instances can be built partially and filled in with copy.
 */
package com.quarolia.domain.model.sync

/**
 * Each parameter has a default, so the JVM also gets a no-argument constructor; parentFolder and
 * filePath accept null but start empty, status starts null, and isDownload starts true.
 */
data class OperationData(
    val operationId: String = "",
    val lockerId: String = "",
    val isLockerShared: Boolean = false,
    val shardUrl: String = "",
    val lockerVersion: String = "",
    val treeId: String = "",
    val parentFolder: String? = "",
    val parentFolderId: String = "",
    val fileId: String = "",
    val filePath: String? = "",
    val fileName: String = "",
    val fileSize: Long = 0L,
    val rootFolderId: String = "",
    val isDownload: Boolean = true,
    val status: SyncDataStatus? = null,
    val temporaryUpload: Boolean = false,
    val path: String = "",
    val tag: String = "",
    val iv: String = "",
    val key: String = "",
    val checksum: String = "",
    val url: String = "",
    val isOwned: Boolean = false
)
