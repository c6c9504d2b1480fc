/*
 * Converts sync records between their flat stored form and the domain models, in both directions.
 * syncToDomain and thumbnailUploadDataToDomain take one argument per stored column and build
 * SyncData or ThumbnailUploadData. Stored status and type codes arrive as Long and are narrowed
 * with toInt() before SyncDataStatus.getStatus and SyncDataType.getType turn them into enum
 * values. syncDataToDto does the reverse for SyncData, and the function-typed adapter values in
 * the other files all point back at these two mappers.
 */
package sync.bridge

import app.sync.SyncDataEntity
import com.quarolia.domain.model.sync.SyncData
import com.quarolia.domain.model.sync.SyncDataStatus
import com.quarolia.domain.model.sync.SyncDataType
import com.quarolia.domain.model.sync.ThumbnailUploadData

/**
 * Mappers between stored sync rows and the domain sync models.
 */
internal fun syncToDomain(
    id: String,
    treeId: String,
    lockerId: String,
    shardUrl: String,
    lockerVersion: String,
    rootFolderId: String,
    parent: String,
    fileId: String,
    fileSize: Long,
    filePath: String,
    name: String,
    status: Long,
    type: Long,
    startTime: Long,
    temporaryUpload: Boolean,
    tag: String,
    iv: String,
    key: String,
    checksum: String,
    lockerShared: Boolean,
    owned: Boolean,
    folderId: String,
    folderName: String,
    groupId: String,
    statusCode: Int,
    statusMessage: String,
    notificationId: String,
    lockerOwner: Boolean,
    alreadyNotified: Boolean,
): SyncData = SyncData(
    id = id,
    treeId = treeId,
    lockerId = lockerId,
    shardUrl = shardUrl,
    lockerVersion = lockerVersion,
    rootFolderId = rootFolderId,
    parent = parent,
    fileId = fileId,
    filePath = filePath,
    startTime = startTime,
    name = name,
    status = SyncDataStatus.getStatus(status.toInt()),
    fileSize = fileSize,
    type = SyncDataType.getType(type.toInt()),
    temporaryUpload = temporaryUpload,
    tag = tag,
    iv = iv,
    key = key,
    checksum = checksum,
    isLockerShared = lockerShared,
    isOwned = owned,
    folderId = folderId,
    folderName = folderName,
    groupId = groupId,
    statusCode = statusCode,
    statusMessage = statusMessage,
    notificationId = notificationId,
    isLockerOwner = lockerOwner,
    alreadyNotified = alreadyNotified,
)

/**
 * Maps a stored thumbnail row to the domain model. The Long retry count is narrowed with toInt().
 */
internal fun thumbnailUploadDataToDomain(
    uniqueId: String,
    path: String,
    fileId: String,
    fileChecksum: String,
    lockerId: String,
    lockerVersion: String,
    treeId: String,
    rootFolderId: String?,
    retry: Long,
): ThumbnailUploadData = ThumbnailUploadData(
    uniqueId = uniqueId,
    path = path,
    fileId = fileId,
    fileChecksum = fileChecksum,
    lockerId = lockerId,
    lockerVersion = lockerVersion,
    treeId = treeId,
    rootFolderId = rootFolderId,
    retry = retry.toInt(),
)

/**
 * Writes each enum's value widened to Long, the form syncToDomain narrows back before lookup, so a
 * status value of 3 is stored as 3L and read as 3 again. The domain isLockerShared flag is written
 * to the entity's isShared field, and everything else is copied field for field under the same
 * name.
 */
internal fun SyncData.syncDataToDto(): SyncDataEntity = SyncDataEntity(
    id = id,
    treeId = treeId,
    lockerId = lockerId,
    shardUrl = shardUrl,
    lockerVersion = lockerVersion,
    rootFolderId = rootFolderId,
    filePath = filePath,
    name = name,
    fileId = fileId,
    status = status.value.toLong(),
    type = type.value.toLong(),
    startTime = startTime,
    parent = parent,
    fileSize = fileSize,
    temporaryUpload = temporaryUpload,
    tag = tag,
    iv = iv,
    key = key,
    checksum = checksum,
    isShared = isLockerShared,
    isOwned = isOwned,
    folderId = folderId,
    folderName = folderName,
    groupId = groupId,
    statusCode = statusCode,
    statusMessage = statusMessage,
    notificationId = notificationId,
    isLockerOwner = isLockerOwner,
    alreadyNotified = alreadyNotified,
)
