/*
 * Immutable MetadataInfoEntity row whose field order matches the SELECT columns; only the four
 * thumbnail fields may be null.
 */
package app.sync

data class MetadataInfoEntity(
    val id: String,
    val checksum: String,
    val modtime: Long,
    val path: String,
    val size: Long,
    val type: String,
    val isDeleted: Long,
    val iv: String,
    val key: String,
    val tag: String,
    val url: String,
    val lockerId: String,
    val uploadId: String,
    val thumbKey: String?,
    val thumbIv: String?,
    val thumbTag: String?,
    val thumbUrl: String?,
)
