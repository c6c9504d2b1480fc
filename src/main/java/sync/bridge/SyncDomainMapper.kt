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
 * Maps a stored thumbnail row to the domain model. The Long size is narrowed with toInt(), which
 * keeps only the low 32 bits, so a size above Int.MAX_VALUE (about 2 GiB) comes out wrapped, often
 * negative, rather than failing.
 */
internal fun thumbnailUploadDataToDomain(
    uniqueId: String,
    lockerId: String,
    treeId: String,
    fileId: String,
    shardUrl: String,
    lockerVersion: String,
    rootFolderId: String,
    filePath: String,
    size: Long,
): ThumbnailUploadData = ThumbnailUploadData(
    uniqueId = uniqueId,
    lockerId = lockerId,
    treeId = treeId,
    fileId = fileId,
    shardUrl = shardUrl,
    lockerVersion = lockerVersion,
    rootFolderId = rootFolderId,
    filePath = filePath,
    size = size.toInt(),
)

/**
 * Inverse of syncToDomain: status and type are written as the enums' integer value widened to
 * Long, and syncToDomain reads them back with toInt() before the lookup. A round trip keeps the
 * same row only while getStatus and getType return the entry whose value was stored. Field order
 * differs from syncToDomain because every argument is named; the function references in the
 * adapter files depend on syncToDomain's positional parameter order instead.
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
    lockerShared = isLockerShared,
    owned = isOwned,
    folderId = folderId,
    folderName = folderName,
    groupId = groupId,
    statusCode = statusCode,
    statusMessage = statusMessage,
    notificationId = notificationId,
    lockerOwner = isLockerOwner,
    alreadyNotified = alreadyNotified,
)
