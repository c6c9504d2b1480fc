/*
 * A background job that downloads a locker's icon previews, then deletes icons whose file ids are
 * not supported image files in the locker's tree. doWork reads its inputs and fails if the locker
 * id or the serialized Icons are missing. It asks cloud storage for a download URL and passes that
 * URL, with the base64-decoded tag, iv and key, to the icon service. The returned previews go to
 * deleteThumbnailIcons, which rebuilds the locker item through fetchLockerItem and removes stale
 * ids from both repositories.
 */
package com.quarolia.selsanix.operations.jobs

import android.content.Context
import androidx.work.WorkerParameters
import com.quarolia.domain.model.FilePreview
import com.quarolia.domain.model.items.toRootFolder
import com.quarolia.domain.model.locker.ContentType
import com.quarolia.domain.model.locker.Icons
import com.quarolia.domain.model.locker.contentitem.LockerItem
import com.quarolia.domain.model.locker.contentitem.RootFolderItem
import com.quarolia.domain.model.sync.SyncDataType
import com.quarolia.domain.repository.IconsThumbnailRepository
import com.quarolia.domain.repository.cloudstorage.CloudStorageRepository
import com.quarolia.domain.util.SUPPORTED_THUMBNAIL_TYPES
import icons.download.IconDownloadService
import kotlinx.serialization.json.Json
import org.koin.core.component.inject

class DownloadIconsJob(
    appContext: Context,
    workerParams: WorkerParameters,
) : OperationJob(appContext, workerParams) {

    /**
     * Dependencies are injected lazily through Koin.
     */
    private val thumbnailRepository: IconsThumbnailRepository by inject()
    private val cloudStorageRepository: CloudStorageRepository by inject()
    private val cipher: IconDownloadService by inject()
    override val syncDataType: SyncDataType = SyncDataType.DOWNLOAD

    override suspend fun doWork(): Result {
        val lockerId = inputData.getString(LOCKER_ID_KEY) ?: return Result.failure()
        val treeId = inputData.getString(TREE_ID_KEY)
        val lockerVersion = inputData.getString(LOCKER_VERSION_KEY)
        // A missing hash reads as 0 and a missing count as Int.MAX_VALUE. With that count, the
        // size check in deleteThumbnailIcons always returns early, so nothing is deleted.
        val imagesHash = inputData.getInt(IMAGES_HASH_KEY, 0)
        val imagesCount = inputData.getInt(IMAGES_COUNT_KEY, Int.MAX_VALUE)
        val rootFolderId = inputData.getString(ROOT_FOLDER_ID_KEY)
        val icons = inputData.getString(ICONS_KEY)
            ?.let { Json.decodeFromString(Icons.serializer(), it) }
            ?: return Result.failure()

        // Only the first returned entry is used. An empty list or a null URL leaves previews null,
        // and a null previews skips cleanup.
        val downloadUrl = cloudStorageRepository.requestDownloadUrls(
            lockerId = lockerId,
            objectIds = listOf(icons.url),
        ).firstOrNull()?.downloadUrl

        var previews: List<FilePreview>? = null
        if (downloadUrl != null) {
            previews = cipher.fetchIcons(
                tag = base64.decode(icons.tag),
                iv = base64.decode(icons.iv),
                key = base64.decode(icons.key),
                fileUrl = downloadUrl,
            )
        }

        // Cleanup does not change the result: success is returned even when no URL or previews
        // were obtained.
        deleteThumbnailIcons(previews, imagesCount, imagesHash, rootFolderId, treeId, lockerId, lockerVersion)
        return Result.success()
    }

    private suspend fun deleteThumbnailIcons(
        previews: List<FilePreview>?,
        imagesCount: Int,
        imagesHash: Int,
        rootFolderId: String?,
        treeId: String?,
        lockerId: String?,
        lockerVersion: String?,
    ) {
        // The ids are sorted so their list hash matches imagesHash regardless of the order the
        // service returned them. For example, imagesCount 3 with five ids whose hash differs
        // continues, while five ids with a matching hash stop here.
        val fileIds = previews?.map { it.fileId }?.sorted() ?: return
        // Only clean up when there are more previews than images and the id list has changed
        if (fileIds.size <= imagesCount || fileIds.hashCode() == imagesHash) return

        // rootItem stays null when no root folder id was given.
        val rootItem = rootFolderId?.let { selsaNixRepository.getRootItem(it) }?.toRootFolder()
        val lockerItem = fetchLockerItem(treeId, lockerId, lockerVersion, rootItem) ?: return
        // Collects the ids of file entries whose path ends with a supported thumbnail type.
        // Folders and other file types are ignored.
        val decryptedFileIds = lockerItem.decryptedTree.tree
            .filter { it.type == ContentType.FILE }
            .filter { file -> SUPPORTED_THUMBNAIL_TYPES.any { type -> file.path.endsWith(type) } }
            .map { it.id }.toSet()

        // If the tree has no supported file, every preview id is deleted. Otherwise only ids
        // absent from the tree are deleted: previews [a, b, c] with tree {a, c} delete [b].
        val filesForDeletion = decryptedFileIds
            .takeIf { it.isEmpty() }
            ?.let { fileIds }
            ?: fileIds.filter { it !in decryptedFileIds }

        if (filesForDeletion.isEmpty()) return

        // The elvis is evaluated before the call. A null rootItem therefore ends the method with
        // nothing deleted from either repository.
        selsaNixRepository.deleteIcons(filesForDeletion, lockerItem, rootItem ?: return)
        thumbnailRepository.deleteIcons(filesForDeletion)
    }

    /**
     * Builds the locker item from the stored locker entry. It returns null unless both treeId and
     * lockerVersion are present.
     */
    private suspend fun fetchLockerItem(
        treeId: String?,
        lockerId: String?,
        lockerVersion: String?,
        rootItem: RootFolderItem?,
    ): LockerItem? {
        if (treeId == null || lockerVersion == null) return null

        val locker = settingsStore.getItem(lockerId)
        return userRepository.buildSharedLockerItem(
            locker = locker,
            treeId = treeId,
            lockerVersion = lockerVersion,
            rootItem = rootItem,
        )
    }

    /**
     * Input data keys the code that schedules this job must use when filling its input.
     */
    companion object {
        const val LOCKER_ID_KEY = "data_lockerId"
        const val TREE_ID_KEY = "data_treeId"
        const val LOCKER_VERSION_KEY = "data_lockerVersion"
        const val IMAGES_HASH_KEY = "data_imagesHash"
        const val IMAGES_COUNT_KEY = "data_imagesCount"
        const val ROOT_FOLDER_ID_KEY = "root_folderId"
        const val ICONS_KEY = "data_icons"
    }
}
