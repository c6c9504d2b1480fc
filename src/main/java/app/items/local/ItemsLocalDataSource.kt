package app.items.local

import com.quarolia.domain.model.locker.Locker
import com.quarolia.domain.model.locker.contentitem.ContentItem
import com.quarolia.domain.model.locker.contentitem.FileItem
import com.quarolia.domain.model.locker.contentitem.FolderItem
import kotlin.Pair

/**
 * Local cache of lockers and their folder and file tree.
 */
interface ItemsLocalDataSource {

    suspend fun getLockers(): List<Locker>
    suspend fun getLockerById(lockerId :String): Locker
    suspend fun getLockerItems(itemId: String): List<Locker>
    suspend fun insertRoot(rootId: String, lockerId: String)
    suspend fun insertFolder(folderId: String, parentId: String, lockerId: String, name: String)
    suspend fun insertFile(fileId: String, parentId: String, lockerId: String, name: String)
    suspend fun renameFolder(folderId: String, name: String)
    /**
     * Each pair links an id to the folder stored under the given parent.
     */
    suspend fun updateFolders(parentId: String, list: List<Pair<String, FolderItem>>)
    suspend fun updateFiles(parentId: String, list: List<Pair<String, FileItem>>)
    suspend fun getRoot(): FolderItem
    suspend fun getFolderItems(folderId :String): List<ContentItem>
    suspend fun deleteRoot()
    suspend fun deleteFolders()
    suspend fun deleteFiles()
    suspend fun deleteFolderById(folderId: String)
    suspend fun deleteFileById(fileId: String)

    /**
     * A null value stores the locker without any content item.
     */
    suspend fun saveLockerItems(lockers: Map<Locker, ContentItem?>)

    /**
     * Returns null when no row has that id, instead of throwing.
     */
    suspend fun getFileById(id: String): FileItem?
    suspend fun getFolderById(id: String): FolderItem?
}
