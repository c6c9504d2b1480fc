/*
 * Holds a seventeen-argument creator whose parameters follow MetadataInfoEntity's columns in
 * order, so rows can be built as any type T.
 */
package app.sync

public class MetadataInfoEntityFactory<T : Any>(
  public val creator: (
    id: String,
    checksum: String,
    modtime: Long,
    path: String,
    size: Long,
    type: String,
    isDeleted: Long,
    iv: String,
    key: String,
    tag: String,
    url: String,
    lockerId: String,
    uploadId: String,
    thumbKey: String?,
    thumbIv: String?,
    thumbTag: String?,
    thumbUrl: String?,
  ) -> T,
)
