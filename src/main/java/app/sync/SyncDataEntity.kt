/*
 * Holds one row of sync data as an immutable value with twenty-nine fields. The fields cover
 * locker and tree identifiers, file details, upload status and notification flags. Equality,
 * hashing and text output are all written out field by field, so the three must change together
 * whenever a field is added or removed. A nested holder carries the column adapter that converts
 * statusCode between its Int property and the Long form the database column uses.
 */
package app.sync

import app.cash.sqldelight.ColumnAdapter

/**
 * Every property is non-null and read-only, so a caller building one must supply a value for every
 * column. statusCode is the only Int; the other numbers are Long.
 */
public class SyncDataEntity(
  public val id: String,
  public val treeId: String,
  public val lockerId: String,
  public val shardUrl: String,
  public val lockerVersion: String,
  public val rootFolderId: String,
  public val parent: String,
  public val fileId: String,
  public val fileSize: Long,
  public val filePath: String,
  public val name: String,
  public val status: Long,
  public val type: Long,
  public val startTime: Long,
  public val temporaryUpload: Boolean,
  public val tag: String,
  public val iv: String,
  public val key: String,
  public val checksum: String,
  public val isShared: Boolean,
  public val isOwned: Boolean,
  public val folderId: String,
  public val folderName: String,
  public val groupId: String,
  public val statusCode: Int,
  public val statusMessage: String,
  public val notificationId: String,
  public val isLockerOwner: Boolean,
  public val alreadyNotified: Boolean,
) {
  /**
   * Returns true at once for the same instance and false for any other type. It then compares the
   * fields in declaration order and stops at the first difference, so two separately built rows
   * with equal values are equal.
   */
  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is SyncDataEntity) return false
    if (id != other.id) return false
    if (treeId != other.treeId) return false
    if (lockerId != other.lockerId) return false
    if (shardUrl != other.shardUrl) return false
    if (lockerVersion != other.lockerVersion) return false
    if (rootFolderId != other.rootFolderId) return false
    if (parent != other.parent) return false
    if (fileId != other.fileId) return false
    if (fileSize != other.fileSize) return false
    if (filePath != other.filePath) return false
    if (name != other.name) return false
    if (status != other.status) return false
    if (type != other.type) return false
    if (startTime != other.startTime) return false
    if (temporaryUpload != other.temporaryUpload) return false
    if (tag != other.tag) return false
    if (iv != other.iv) return false
    if (key != other.key) return false
    if (checksum != other.checksum) return false
    if (isShared != other.isShared) return false
    if (isOwned != other.isOwned) return false
    if (folderId != other.folderId) return false
    if (folderName != other.folderName) return false
    if (groupId != other.groupId) return false
    if (statusCode != other.statusCode) return false
    if (statusMessage != other.statusMessage) return false
    if (notificationId != other.notificationId) return false
    if (isLockerOwner != other.isLockerOwner) return false
    if (alreadyNotified != other.alreadyNotified) return false
    return true
  }

  /**
   * Starts from id and, for each later field, multiplies the running result by 31 and adds that
   * field's hash. For example, if id hashed to 1 and treeId to 2, the result after two steps would
   * be 31 * 1 + 2 = 33. Int overflow simply wraps.
   */
  public override fun hashCode(): Int {
    var result = id.hashCode()
    result = 31 * result + treeId.hashCode()
    result = 31 * result + lockerId.hashCode()
    result = 31 * result + shardUrl.hashCode()
    result = 31 * result + lockerVersion.hashCode()
    result = 31 * result + rootFolderId.hashCode()
    result = 31 * result + parent.hashCode()
    result = 31 * result + fileId.hashCode()
    result = 31 * result + fileSize.hashCode()
    result = 31 * result + filePath.hashCode()
    result = 31 * result + name.hashCode()
    result = 31 * result + status.hashCode()
    result = 31 * result + type.hashCode()
    result = 31 * result + startTime.hashCode()
    result = 31 * result + temporaryUpload.hashCode()
    result = 31 * result + tag.hashCode()
    result = 31 * result + iv.hashCode()
    result = 31 * result + key.hashCode()
    result = 31 * result + checksum.hashCode()
    result = 31 * result + isShared.hashCode()
    result = 31 * result + isOwned.hashCode()
    result = 31 * result + folderId.hashCode()
    result = 31 * result + folderName.hashCode()
    result = 31 * result + groupId.hashCode()
    result = 31 * result + statusCode.hashCode()
    result = 31 * result + statusMessage.hashCode()
    result = 31 * result + notificationId.hashCode()
    result = 31 * result + isLockerOwner.hashCode()
    result = 31 * result + alreadyNotified.hashCode()
    return result
  }

  /**
   * Lists every field by name in declaration order, using the same names as the constructor.
   */
  public override fun toString(): String = "SyncDataEntity(id=$id, treeId=$treeId" +
      ", lockerId=$lockerId, shardUrl=$shardUrl, lockerVersion=$lockerVersion" +
      ", rootFolderId=$rootFolderId, parent=$parent, fileId=$fileId" +
      ", fileSize=$fileSize, filePath=$filePath, name=$name" +
      ", status=$status, type=$type, startTime=$startTime" +
      ", temporaryUpload=$temporaryUpload, tag=$tag, iv=$iv" +
      ", key=$key, checksum=$checksum, isShared=$isShared" +
      ", isOwned=$isOwned, folderId=$folderId, folderName=$folderName" +
      ", groupId=$groupId, statusCode=$statusCode, statusMessage=$statusMessage" +
      ", notificationId=$notificationId, isLockerOwner=$isLockerOwner" +
      ", alreadyNotified=$alreadyNotified)"

  /**
   * ColumnAdapter<Int, Long> decodes the stored Long into the Int statusCode and encodes it back
   * when writing.
   */
  public class SyncDataEntityAdapter(
    public val statusCodeAdapter: ColumnAdapter<Int, Long>,
  )
}
