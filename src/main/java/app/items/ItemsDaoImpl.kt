/*
 * Persists folders, files and the root as opaque strings and hands those strings back unchanged,
 * leaving decoding and decryption to the caller. Every method runs in its own database
 * transaction. A bulk insert writes all its rows inside one transaction rather than one per row.
 * Folders and files live in separate tables, and the combined listings query both at once.
 */
package app.items

import app.database.transactionWithContext
import app.database.transactionWithResultContext
import app.sheet.SheetActions
import app.sync.FolderEntity
import app.sync.ItemEntity
import app.sync.RootEntity
import com.quarolia.domain.dao.ItemsDao
import com.quarolia.domain.model.locker.contentitem.FileItem
import com.quarolia.domain.model.locker.contentitem.FolderItem
import kotlinx.serialization.json.Json

/**
 * Folders, files and the root as stored strings keyed by id, parent id and root (locker) id. The
 * bulk inserts store each item's JSON through the encryptor; each pair is (parent id, item).
 */
class ItemsDaoImpl(db: SheetActions) : ItemsDao {

    private val database = db
    private val folderQueries = db.folderQueries
    private val itemQueries = db.itemQueries
    private val rootQueries = db.rootQueries

    override suspend fun bulkInsertFolders(
        lockerId: String,
        values: List<Pair<String, FolderItem>>,
        encryptor: (String) -> String,
    ) = database.transactionWithContext {
        // Each folder is serialized with FolderItem's serializer and passed through encryptor, and
        // the stored value is the encryptor's output. The pair's first element becomes the row's
        // parent.
        values.forEach { (parent, folder) ->
            folderQueries.insert(FolderEntity(folder.id, parent, encryptor(Json.encodeToString(FolderItem.serializer(), folder)), lockerId))
        }
    }

    /** A null locker and parent make a top-level (locker) row. */
    override suspend fun insertFolder(lockerId: String?, folderId: String, parentId: String?, name: String) =
        database.transactionWithContext { folderQueries.insert(FolderEntity(folderId, parentId, name, lockerId)) }

    /**
     * Only the stored value column comes back, and null when the id is unknown.
     */
    override suspend fun getFolderById(id: String): String? =
        database.transactionWithResultContext { folderQueries.getFolderById(id).executeAsOneOrNull()?.value_ }

    /**
     * Passing null as the parent selects the rows stored without one, which insertFolder creates
     * for lockers.
     */
    override suspend fun getFoldersWithoutParent(): List<String> =
        database.transactionWithResultContext { folderQueries.getFoldersByParentId(null).executeAsList().map { it.value_ } }

    /**
     * ItemEntity takes its arguments as id, value, parent, locker, while FolderEntity takes id,
     * parent, value, locker. Keep that in mind when changing either insert.
     */
    override suspend fun bulkInsertItems(
        lockerId: String,
        values: List<Pair<String, FileItem>>,
        encryptor: (String) -> String,
    ) = database.transactionWithContext {
        values.forEach { (parent, file) ->
            itemQueries.insertItem(ItemEntity(file.id, encryptor(Json.encodeToString(FileItem.serializer(), file)), parent, lockerId))
        }
    }

    /**
     * Unlike the bulk insert, the value is stored exactly as given, with no serialization or
     * encryptor applied.
     */
    override suspend fun insertItem(lockerId: String, id: String, parent: String, value: String) =
        database.transactionWithContext { itemQueries.insertItem(ItemEntity(id, value, parent, lockerId)) }

    override suspend fun getItemById(id: String): String? =
        database.transactionWithResultContext { itemQueries.getItemById(id).executeAsOneOrNull() }

    /** A null parent id lists the top-level folders; files always have a parent. */
    override suspend fun getItemsAndFoldersByParentId(parentId: String?): List<String> =
        database.transactionWithResultContext { itemQueries.getItemsAndFoldersByParentId(parentId ?: "", parentId).executeAsList() }

    /**
     * The query takes the root id for both of its parameters.
     */
    override suspend fun getItemsAndFoldersByRootId(rootId: String): List<String> =
        database.transactionWithResultContext { itemQueries.getItemsAndFoldersByRootId(rootId, rootId).executeAsList() }

    override suspend fun insertRoot(id: String, value: String) =
        database.transactionWithContext { rootQueries.insertRoot(RootEntity(id, value)) }

    /**
     * Clears every root row, not just one id.
     */
    override suspend fun deleteRoot() = database.transactionWithContext { rootQueries.deleteAll() }

    /**
     * Like getIdentity, this reads at most one root: none gives null.
     */
    override suspend fun getRoot(): String? =
        database.transactionWithResultContext { rootQueries.getRoot().executeAsOneOrNull()?.value_ }

    /** Each entry is an id and whether it names a folder (true) or a file (false). */
    override suspend fun deleteItems(items: Map<String, Boolean>) = database.transactionWithContext {
        // The whole map is deleted in one transaction. The boolean alone decides whether the id is
        // looked up in the folder table or the item table.
        items.forEach { (id, folder) -> if (folder) folderQueries.deleteById(id) else itemQueries.deleteById(id) }
    }

    /**
     * A null id deletes nothing. The ?: Unit keeps the block's result type Unit in both cases.
     */
    override suspend fun deleteFolderById(id: String?) = database.transactionWithContext { id?.let(folderQueries::deleteById) ?: Unit }

    override suspend fun deleteItemById(id: String?) = database.transactionWithContext { id?.let(itemQueries::deleteById) ?: Unit }

    override suspend fun deleteFolders() = database.transactionWithContext { folderQueries.deleteAll() }

    /**
     * This overload takes no arguments and empties the whole item table, unlike deleteItems(map),
     * which removes only the given ids.
     */
    override suspend fun deleteItems() = database.transactionWithContext { itemQueries.deleteAll() }
}
