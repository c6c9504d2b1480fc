/*
 * Holds the state of one sync transfer item, keyed by id, along with its locker, file, key and
 * notification fields. Its status checks hand off to SyncDataStatus and feed the batch-wide
 * syncStatus rollup over lists.
 */
package com.quarolia.domain.model.sync

/**
 * Only id is required. Progress and status are var so they can be updated in place, while other
 * fields change through copy().
 */
data class SyncData(
    val id: String,
    val treeId: String = "",
    val lockerId: String = "",
    val isLockerShared: Boolean = false,
    val shardUrl: String = "",
    val lockerVersion: String = "",
    val rootFolderId: String = "",
    val fileId: String = "",
    val filePath: String = "",
    val fileSize: Long = 0L,
    val parent: String = "",
    var progress: Int = 0,
    val startTime: Long = 0L,
    var status: SyncDataStatus = SyncDataStatus.PENDING,
    val type: SyncDataType = SyncDataType.DOWNLOAD,
    val name: String = "",
    val error: Throwable? = null,
    val temporaryUpload: Boolean = false,
    val tag: String = "",
    val iv: String = "",
    val key: String = "",
    val checksum: String = "",
    val isOwned: Boolean = false,
    val folderId: String = "",
    val folderName: String = "",
    val groupId: String = "",
    val statusCode: Int = 0,
    val statusMessage: String = "",
    val notificationId: String = "",
    val isLockerOwner: Boolean = true,
    val alreadyNotified: Boolean = false,
) {
    fun cancelled() = status.cancelled()
    fun completed() = status.complete()
    fun failed() = status.failed()
    fun failedCloudFull() = status.failedCloudFull()
    fun failedNoMemory() = status.failedNoMemory()
    fun inProgress() = status.inProgress()
    /**
     * Because type defaults to DOWNLOAD, an item built without a type counts as a download.
     */
    fun isDownload() = type == SyncDataType.DOWNLOAD
    fun pending() = status.pending()
}
