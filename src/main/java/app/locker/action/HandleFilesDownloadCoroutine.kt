/*
 * Queues one download job per file through a single multi-operation call, with every job tagged by
 * one random batch id. With the new-transfers toggle on, the passed items are used directly when
 * they are files, and an indicator shows their count. With it off, each item's id is looked up in
 * the locker's decrypted tree and converted. Each job's parent is the selected folder's path, or
 * an empty string when no folder is selected.
 */
package app.locker.action

import com.quarolia.domain.interfaces.FeatureToggle
import com.quarolia.domain.model.locker.toFileItem
import com.quarolia.domain.model.locker.contentitem.ContentItem
import com.quarolia.domain.model.locker.contentitem.FileItem
import com.quarolia.domain.model.locker.contentitem.LockerItem
import com.quarolia.domain.model.sync.SyncData
import com.quarolia.domain.model.sync.SyncDataStatus
import com.quarolia.domain.model.sync.SyncDataType
import com.quarolia.domain.util.randomUUID
import java.util.Calendar

internal suspend fun OperationsSharedViewModel.handleFilesDownload(contentItems: List<ContentItem>, lockerItem: LockerItem) {
    getFileUseCase()
    val batchId = randomUUID()
    val isNewCopyFlowEnabled = isFeatureToggleEnabledUseCase(FeatureToggle.NEW_TRANSFERS)
    // The indicator counts only the passed items that are files, matching the batch queued
    // below.
    if (isNewCopyFlowEnabled) {
        emitEvent(LockersEvent.ShowDownloadIndicator(contentItems.count { it is FileItem }))
    }
    startMultiOperationsUseCase(
        contentItems.mapIndexedNotNull { index, item ->
            val fileItem = if (isNewCopyFlowEnabled) {
                item as? FileItem
            } else {
                lockerItem.decryptedTree.tree.firstOrNull { it.id == item.id }?.toFileItem()
            }
            fileItem?.let {
                // Start time adds the item's index to the current millis, so jobs created within
                // the same millisecond still get increasing times: indexes 0, 1, 2 give now,
                // now+1, now+2.
                SyncData(
                    id = randomUUID(),
                    lockerId = lockerItem.id,
                    filePath = it.path,
                    fileSize = it.size,
                    fileId = it.id,
                    parent = currentState().selectedFolder?.path.orEmpty(),
                    shardUrl = it.url,
                    name = it.title,
                    startTime = Calendar.getInstance().timeInMillis + index,
                    status = SyncDataStatus.PENDING,
                    type = SyncDataType.DOWNLOAD,
                    iv = fileItem.iv,
                    tag = fileItem.tag,
                    key = fileItem.key,
                    checksum = fileItem.checksum,
                    isLockerShared = lockerItem.isShareRead || lockerItem.isShareOwner,
                    isLockerOwner = !lockerItem.isSharedLocker || lockerItem.isShareOwner,
                    isOwned = lockerItem.isShareOwner,
                    groupId = batchId
                )
            }
        }
    )
}
