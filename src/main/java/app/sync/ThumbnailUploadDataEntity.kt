/*
 * Holds one upload row; only rootFolderId may be null, retry is a Long.
 */
package app.sync

data class ThumbnailUploadDataEntity(val uniqueId: String, val path: String, val fileId: String, val fileChecksum: String, val lockerId: String, val lockerVersion: String, val treeId: String, val rootFolderId: String?, val retry: Long)
