package app.items.local

import com.quarolia.domain.model.locker.contentitem.ContentItem
import com.quarolia.domain.model.locker.contentitem.FileItem
import com.quarolia.domain.model.locker.contentitem.FolderItem
import com.quarolia.domain.model.locker.contentitem.LockerItem
import kotlin.Pair

/**
 * Local cache of lockers and their folder and file tree.
 */
interface ItemsLocalDataSource {

    suspend fun getLockers(): List<LockerItem>
    suspend fun getLockerById(lockerId :String): String?
    suspend fun getLockerItems(lockerId: String): List<ContentItem>
    suspend fun insertLocker(id: String, name: String)
    /**
     * Stores the root entry under its id, replacing any stored root.
     */
    suspend fun insertRoot(id: String, name: String)
    suspend fun insertFolder(lockerId: String, folderId: String, folder: String, parentId: String)
    suspend fun insertFile(folderId: String, itemId: String, item: String, fileId: String)
    /**
     * Each pair links a parent id to the folder stored under it.
     */
    suspend fun bulkInsertFolders(rootFolderId: String, folders: List<Pair<String, FolderItem>>)
    suspend fun bulkInsertFiles(lockerId: String, files: List<Pair<String, FileItem>>)
    suspend fun getRoot(): String?
    suspend fun getFolderItems(folderId :String): List<ContentItem>
    suspend fun deleteRoot()
    suspend fun deleteFolders()
    suspend fun deleteFiles()
    suspend fun deleteFolderById(folderId: String)
    suspend fun deleteFileById(fileId: String)

    /**
     * Deletes the given ids; each value is true for a folder and false for a file.
     */
    suspend fun saveLockerItems(files: Map<String, Boolean>)

    /**
     * Returns null when no row has that id, instead of throwing.
     */
    suspend fun getFileById(fileId: String): String?
    suspend fun getFolderById(folderId: String): String?
}
