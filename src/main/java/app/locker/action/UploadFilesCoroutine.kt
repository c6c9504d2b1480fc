/*
 * Builds one pending upload sync record for each selected file, targeting the current locker and
 * the selected folder, and then hands the whole batch to the view model's multi-operation use
 * case. Every record in the batch shares one batch id as its groupId, while each record gets its
 * own id. Names are made unique against the file titles already in the view state and against
 * names chosen earlier in the same batch.
 */
package app.locker.action

import com.quarolia.domain.model.FileData
import com.quarolia.domain.model.locker.contentitem.FileItem
import com.quarolia.domain.model.locker.contentitem.FolderItem
import com.quarolia.domain.model.locker.contentitem.LockerItem
import com.quarolia.domain.model.sync.SyncData
import com.quarolia.domain.model.sync.SyncDataStatus
import com.quarolia.domain.model.sync.SyncDataType
import com.quarolia.domain.util.randomUUID
import kotlinx.coroutines.CoroutineScope
import util.FileNameNormalizer
import java.util.Calendar

internal class UploadFilesCoroutine(
    private val viewModel: OperationsSharedViewModel,
    private val files: List<FileData>,
    private val currentLocker: LockerItem,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val batchId = randomUUID()
        // Seeded with the titles of file items only, so folder titles never count as clashes; the
        // list grows as each name is chosen.
        val usedNames = viewModel.state.currentItems.filterIsInstance<FileItem>().map { it.title }.toMutableList()
        // Adding the index to the current time gives the batch strictly increasing start times;
        // for example, three files read at time T get T, T+1 and T+2 or later.
        val syncItems = files.mapIndexed { index, fileData ->
            val operation = SyncData(
                id = randomUUID(),
                treeId = currentLocker.treeItem.itemId,
                lockerId = currentLocker.id,
                isLockerShared = currentLocker.isShareOwner || currentLocker.isShareRead,
                shardUrl = currentLocker.shardUrl,
                lockerVersion = currentLocker.version,
                rootFolderId = viewModel.state.rootFolderItem?.itemId.orEmpty(),
                filePath = fileData.path,
                parent = (viewModel.state.selectedFolder as? FolderItem)?.path.orEmpty(),
                fileSize = fileData.size,
                status = SyncDataStatus.PENDING,
                type = SyncDataType.UPLOAD,
                // Title made unique among the files already in the current folder and earlier in this batch
                name = FileNameNormalizer.normalize(
                        fileData.name,
                        usedNames.toList(),
                    ).also { usedNames += it },
                startTime = Calendar.getInstance().timeInMillis + index,
                temporaryUpload = fileData.temporaryUpload,
                folderId = viewModel.state.selectedFolder?.id.orEmpty(),
                folderName = viewModel.state.selectedFolder?.title.orEmpty(),
                groupId = batchId,
                isLockerOwner = viewModel.state.selectedLocker?.isShareOwner == true,
            )
            operation
        }
        // The whole batch is submitted in one call, in the same order as the files.
        viewModel.startMultiOperationsUseCase(syncItems)
    }
}
