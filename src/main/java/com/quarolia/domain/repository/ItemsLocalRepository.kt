/*
 * Contract for the local store of a root item, its lockers, and their folders and files. Folders
 * and files are inserted under a locker id, either singly with a parent id or in bulk as
 * String-item pairs. They can be read back by id or as the children of a locker or folder.
 */
package com.quarolia.domain.repository

import com.quarolia.domain.model.items.RootItem
import com.quarolia.domain.model.locker.contentitem.ContentItem
import com.quarolia.domain.model.locker.contentitem.FileItem
import com.quarolia.domain.model.locker.contentitem.FolderItem
import com.quarolia.domain.model.locker.contentitem.LockerItem

public interface ItemsLocalRepository {
    /**
     * getRoot and deleteRoot take no id, so the store addresses a single root.
     */
    public suspend fun insertRoot(root: RootItem)

    public suspend fun deleteRoot()

    public suspend fun getRoot(): RootItem?

    public suspend fun insertLocker(locker: LockerItem)

    public suspend fun getLockerById(id: String): LockerItem?

    public suspend fun getLockers(): List<LockerItem>

    public suspend fun insertFolder(
        lockerId: String,
        parentId: String,
        folder: FolderItem,
    )

    public suspend fun insertFile(
        lockerId: String,
        parentId: String,
        file: FileItem,
    )

    public suspend fun getFileById(id: String): FileItem?

    public suspend fun getFolderById(id: String): FolderItem?

    public suspend fun deleteFileById(id: String)

    public suspend fun deleteFolderById(id: String)

    /**
     * Returns a locker's direct contents as ContentItem. getFolderItems does the same for a folder
     * id.
     */
    public suspend fun getLockerItems(id: String): List<ContentItem>

    public suspend fun getFolderItems(id: String): List<ContentItem>

    /**
     * All pairs in one call share the single lockerId.
     */
    public suspend fun bulkInsertFolder(
        lockerId: String,
        folders: List<Pair<String, FolderItem>>,
    )

    /**
     * Takes no argument, unlike deleteFolderById. deleteFiles mirrors this for files.
     */
    public suspend fun deleteFolders()

    public suspend fun bulkInsertFile(
        lockerId: String,
        files: List<Pair<String, FileItem>>,
    )

    public suspend fun deleteFiles()

    /**
     * Takes a mixed ContentItem list, so one call can remove files and folders together.
     */
    public suspend fun deleteFilesAndFolders(items: List<ContentItem>)
}
