/*
 * Stores a locker's folder and file tree as strings, each entry keyed by id and linked to a
 * parent, plus a separate root entry. Bulk inserts take string-and-model pairs and pass each
 * through the caller's encryptor, whereas the single inserts take already-prepared strings. Every
 * read returns stored strings, not models.
 */
package com.quarolia.domain.dao

import com.quarolia.domain.model.locker.contentitem.FileItem
import com.quarolia.domain.model.locker.contentitem.FolderItem

interface ItemsDao {
    /**
     * The encryptor maps each item's JSON to the string that is stored.
     */
    suspend fun bulkInsertFolders(
        lockerId: String,
        values: List<Pair<String, FolderItem>>,
        encryptor: (String) -> String,
    )

    /**
     * lockerId and parentId are nullable here, unlike insertItem, where locker and parent are both
     * required.
     */
    suspend fun insertFolder(lockerId: String?, folderId: String, parentId: String?, name: String)

    suspend fun getFolderById(id: String): String?

    suspend fun getFoldersWithoutParent(): List<String>

    suspend fun bulkInsertItems(
        lockerId: String,
        values: List<Pair<String, FileItem>>,
        encryptor: (String) -> String,
    )

    suspend fun insertItem(lockerId: String, id: String, parent: String, value: String)

    suspend fun getItemById(id: String): String?

    suspend fun getItemsAndFoldersByParentId(parentId: String?): List<String>

    suspend fun getItemsAndFoldersByRootId(rootId: String): List<String>

    suspend fun insertRoot(id: String, value: String)

    suspend fun deleteRoot()

    suspend fun getRoot(): String?

    suspend fun deleteItems(items: Map<String, Boolean>)

    suspend fun deleteFolderById(id: String?)

    suspend fun deleteItemById(id: String?)

    suspend fun deleteFolders()

    suspend fun deleteItems()
}
