package items.repository

import com.quarolia.domain.interfaces.FeatureToggle
import com.quarolia.domain.interfaces.FeatureToggleManager
import com.quarolia.domain.interfaces.logs.LogHelper
import com.quarolia.domain.model.locker.ContentType
import com.quarolia.domain.model.locker.TreeObject
import com.quarolia.domain.model.locker.contentitem.LockerItem
import com.quarolia.domain.model.locker.toFileItem
import com.quarolia.domain.model.locker.toFolderItem
import com.quarolia.domain.repository.ItemsLocalRepository

/**
 * Keeps the local items store in step with the lockers' trees as they load. With NEW_TRANSFERS on, the lockers and
 * their folders are listed from that store only (GetLockersUseCase, GetFolderItemsUseCase).
 */
class ItemsService(
    private val itemsLocalRepository: ItemsLocalRepository,
    private val featureToggleManager: FeatureToggleManager,
    private val logHelper: LogHelper,
) {
    /**
     * Replaces the stored lockers, folders and files with [lockers] and their trees. An item's parent is the folder
     * whose path holds it, or the locker for a top-level item, as an upload files it; what is in the trash is left out.
     */
    suspend fun saveLockers(lockers: List<LockerItem>) {
        if (!featureToggleManager.isEnabled(FeatureToggle.NEW_TRANSFERS)) return
        itemsLocalRepository.deleteFolders()
        itemsLocalRepository.deleteFiles()
        lockers.forEach { locker ->
            itemsLocalRepository.insertLocker(locker)
            val tree = locker.decryptedTree.tree.filter { it.path != "/" && !it.isDeleted }
            val folders = tree.filter { it.type == ContentType.FOLDER }
            val folderIds = folders.associate { it.path to it.id }
            val parentId = { item: TreeObject -> folderIds[item.path.substringBeforeLast('/', "")] ?: locker.id }
            itemsLocalRepository.bulkInsertFolder(locker.id, folders.map { folder ->
                val inside = tree.filter { it.path.startsWith("${folder.path}/") }
                parentId(folder) to folder.toFolderItem(inside.size, inside.sumOf { it.size })
            })
            itemsLocalRepository.bulkInsertFile(locker.id, tree.filter { it.type == ContentType.FILE }.map { parentId(it) to it.toFileItem() })
        }
        logHelper.i("[Items] ${lockers.size} lockers stored locally")
    }
}
