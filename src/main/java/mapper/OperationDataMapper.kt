package mapper

import com.quarolia.domain.model.sync.OperationData
import com.quarolia.domain.model.sync.SyncData

/**
 * The work an executor needs to run one stored sync row: the ids, the locker, the file and, for a
 * download, its encryption values.
 */
fun SyncData.toOperationData(): OperationData = OperationData(
    operationId = id,
    lockerId = lockerId,
    isLockerShared = isLockerShared,
    shardUrl = shardUrl,
    lockerVersion = lockerVersion,
    treeId = treeId,
    parentFolder = parent,
    parentFolderId = folderId,
    fileId = fileId,
    filePath = filePath,
    fileName = name,
    fileSize = fileSize,
    rootFolderId = rootFolderId,
    isDownload = isDownload(),
    status = status,
    temporaryUpload = temporaryUpload,
    tag = tag,
    iv = iv,
    key = key,
    checksum = checksum,
    isOwned = isOwned,
)
