/*
 * Stores and reads locker content locally, turning domain objects into JSON text with
 * kotlinx.serialization and handing that text, keyed by item id, to the local data source.
 * Single-item reads decode the stored text back into RootItem, LockerItem, FileItem or FolderItem,
 * and give null when the data source returns nothing. List reads, bulk inserts and plain deletes
 * pass straight through. deleteFilesAndFolders walks folder trees through the data source, maps
 * every affected id to whether it is a folder, and passes that whole map to the data source in one
 * call.
 */
package items.repository

import app.items.local.ItemsLocalDataSource
import com.quarolia.domain.model.items.RootItem
import com.quarolia.domain.model.locker.contentitem.ContentItem
import com.quarolia.domain.model.locker.contentitem.FileItem
import com.quarolia.domain.model.locker.contentitem.FolderItem
import com.quarolia.domain.model.locker.contentitem.LockerItem
import com.quarolia.domain.repository.ItemsLocalRepository
import kotlinx.serialization.json.Json

class ItemsLocalRepositoryImpl(
    private val datasource: ItemsLocalDataSource
) : ItemsLocalRepository {

    override suspend fun getRoot(): RootItem? =
        datasource.getRoot()?.let { string ->
            Json.decodeFromString<RootItem>(string)
        }

    /**
     * Clears any stored root before writing the new one, so the stored root is replaced rather
     * than added to.
     */
    override suspend fun insertRoot(rootItem: RootItem) {
        datasource.deleteRoot()
        datasource.insertRoot(rootItem.itemId, Json.encodeToString(rootItem))
    }

    override suspend fun deleteRoot() = datasource.deleteRoot()

    override suspend fun getLockers(): List<LockerItem> = datasource.getLockers()

    override suspend fun getLockerById(id: String): LockerItem? =
        datasource.getLockerById(id)?.let { string ->
            Json.decodeFromString<LockerItem>(string)
        }

    override suspend fun insertLocker(item: LockerItem) =
        datasource.insertLocker(item.id, Json.encodeToString(item))

    override suspend fun getLockerItems(id: String) = datasource.getLockerItems(id)

    override suspend fun getFileById(id: String): FileItem? =
        datasource.getFileById(id)?.let { string ->
            Json.decodeFromString<FileItem>(string)
        }

    override suspend fun bulkInsertFile(lockerId: String, folders: List<Pair<String, FileItem>>) =
        datasource.bulkInsertFiles(lockerId, folders)

    override suspend fun getFolderById(id: String): FolderItem? =
        datasource.getFolderById(id)?.let { string ->
            Json.decodeFromString<FolderItem>(string)
        }

    override suspend fun insertFolder(lockerId: String, parentId: String, item: FolderItem) =
        datasource.insertFolder(lockerId, item.id, Json.encodeToString(item), parentId)

    override suspend fun insertFile(lockerId: String, parentId: String, item: FileItem) =
        datasource.insertFile(lockerId, item.id, Json.encodeToString(item), parentId)

    override suspend fun bulkInsertFolder(
        lockerId: String,
        folders: List<Pair<String, FolderItem>>
    ) = datasource.bulkInsertFolders(lockerId, folders)

    override suspend fun getFolderItems(lockerId: String) = datasource.getFolderItems(lockerId)

    /**
     * Example: for folder A holding file f and folder B, with B holding file g, the map ends as
     * {g:false, B:true, f:false, A:true}. Children are written before their parent, and a repeated
     * id keeps one entry. An empty list sends an empty map.
     */
    override suspend fun deleteFilesAndFolders(items: List<ContentItem>) {
        val ids = mutableMapOf<String, Boolean>()

        items.forEach { contentItem ->
            if (contentItem is FolderItem) {
                // Descends first so every nested id is gathered before this folder's own entry is
                // written.
                getAllSubFolderItemsIds(contentItem.id, ids)
            }
            ids[contentItem.id] = contentItem is FolderItem
        }

        // One call carries every collected id and its folder flag.
        datasource.saveLockerItems(ids)
    }

    // Recursively collects the ids of all items below the folder, each mapped to whether it is a folder.
    private suspend fun getAllSubFolderItemsIds(folderId: String, ids: MutableMap<String, Boolean>) {
        // Recursion depth follows folder nesting depth, and ids act as map keys, so an item
        // reached twice is stored once.
        datasource.getFolderItems(folderId).forEach { item ->
            if (item is FolderItem) {
                getAllSubFolderItemsIds(item.id, ids)
            }
            ids[item.id] = item is FolderItem
        }
    }

    override suspend fun deleteFolders() = datasource.deleteFolders()

    override suspend fun deleteFiles() = datasource.deleteFiles()

    override suspend fun deleteFileById(id: String) = datasource.deleteFileById(id)

    override suspend fun deleteFolderById(id: String) = datasource.deleteFolderById(id)
}
