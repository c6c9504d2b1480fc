/*
 * Keeps locker, folder, file and root records in local storage through ItemsDao, encrypting the
 * value each single-insert method writes with the local identity from IdentityRepository and
 * decrypting on the way back. The single-record reads return the decrypted string. getLockers and
 * getLockerItems also parse that decrypted JSON into LockerItem, FileItem or FolderItem. Bulk
 * inserts fetch the identity once per batch and hand it to the DAO inside a lookup object that
 * also holds this data source. getFolderItems runs two mappers in parallel and joins their
 * results.
 */
package app.items.local

import com.quarolia.domain.dao.ItemsDao
import com.quarolia.domain.dao.SyncDataDao
import com.quarolia.domain.model.locker.contentitem.ContentItem
import com.quarolia.domain.model.locker.contentitem.FileItem
import com.quarolia.domain.model.locker.contentitem.FolderItem
import com.quarolia.domain.model.locker.contentitem.LockerItem
import com.quarolia.domain.repository.IdentityRepository
import com.quarolia.domain.util.ioDispatcher
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import locker.crypto.CryptoUtils

class ItemsLocalDataSourceImpl(
    internal val itemsDao: ItemsDao,
    internal val syncDataDao: SyncDataDao,
    internal val identityRepository: IdentityRepository,
    internal val cryptoUtils: CryptoUtils,
) : ItemsLocalDataSource {

    override suspend fun deleteFileById(fileId: String) {
        return itemsDao.deleteItemById(fileId)
    }

    override suspend fun deleteFiles() {
        return itemsDao.deleteItems()
    }

    override suspend fun saveLockerItems(files: Map<String, Boolean>) {
        return itemsDao.deleteItems(files)
    }

    /**
     * A missing row stays null, and the identity is only fetched when a row exists.
     */
    override suspend fun getFileById(fileId: String) = itemsDao.getItemById(fileId)?.let {
        cryptoUtils.decryptString(
            identityRepository.getLocalIdentity(),
            it,
        )
    }

    override suspend fun deleteFolderById(folderId: String) {
        return itemsDao.deleteFolderById(folderId)
    }

    override suspend fun deleteFolders() {
        return itemsDao.deleteFolders()
    }

    /**
     * The identity is read once here and carried by IdentityFolderLookup, so the DAO works with
     * one identity for the whole list rather than fetching it per folder.
     */
    override suspend fun bulkInsertFolders(rootFolderId: String, folders: List<Pair<String, FolderItem>>) {
        itemsDao.bulkInsertFolders(
            rootFolderId,
            folders,
            IdentityFolderLookup(
                this,
                identityRepository.getLocalIdentity(),
            ),
        )
    }

    override suspend fun getFolderById(folderId: String): String? {
        return itemsDao.getFolderById(folderId)?.let {
            cryptoUtils.decryptString(
                identityRepository.getLocalIdentity(),
                it,
            )
        }
    }

    override suspend fun deleteRoot() {
        itemsDao.deleteRoot()
    }

    /**
     * Lockers are stored as folder rows with no locker and no parent. This is why getLockers reads
     * parentless folders and getLockerById reads through getFolderById.
     */
    override suspend fun insertLocker(id: String, name: String) {
        itemsDao.insertFolder(
            lockerId = null,
            folderId = id,
            parentId = null,
            name =
            cryptoUtils.encryptWithIdentity(
                identityRepository.getLocalIdentity(),
                name,
            ),
        )
    }

    override suspend fun insertRoot(id: String, name: String) {
        // The delete runs before the insert so the new root replaces any earlier one instead of
        // sitting beside it.
        itemsDao.deleteRoot()
        itemsDao.insertRoot(id, cryptoUtils.encryptWithIdentity(identityRepository.getLocalIdentity(), name))
    }

    override suspend fun getLockers(): List<LockerItem> {
        val lockers = itemsDao.getFoldersWithoutParent()
        // Returning early skips the identity lookup when there is nothing to decrypt.
        if (lockers.isEmpty()) return emptyList()
        val identity = identityRepository.getLocalIdentity()
        return lockers.map {
            Json.decodeFromString(
                LockerItem.serializer(),
                cryptoUtils.decryptString(identity, it),
            )
        }
    }

    override suspend fun getLockerById(lockerId: String): String? = itemsDao.getFolderById(lockerId)?.let {
        cryptoUtils.decryptString(
            identityRepository.getLocalIdentity(),
            it,
        )
    }

    override suspend fun bulkInsertFiles(lockerId: String, files: List<Pair<String, FileItem>>) {
        itemsDao.bulkInsertItems(
            lockerId,
            files,
            IdentityFileLookup(
                this,
                identityRepository.getLocalIdentity(),
            ),
        )
    }

    override suspend fun getLockerItems(lockerId: String): List<ContentItem> {
        val items = itemsDao.getItemsAndFoldersByRootId(lockerId)
        if (items.isEmpty()) return emptyList()
        val identity = identityRepository.getLocalIdentity()
        return items.map {
            // Each row is decrypted, and the plain JSON is checked for a url key to pick the
            // serializer. For example, {"id":"a","url":"u"} becomes a FileItem and {"id":"b"}
            // becomes a FolderItem.
            cryptoUtils.decryptString(identity, it).run {
                // Stored files carry a url field, folders do not
                if (this.contains("\"url\":")) {
                    Json.decodeFromString(FileItem.serializer(), this)
                } else {
                    Json.decodeFromString(FolderItem.serializer(), this)
                }
            }
        }
    }

    /**
     * folderId is stored in the lockerId column and fileId as the parent, and only the item value
     * is encrypted.
     */
    override suspend fun insertFile(folderId: String, itemId: String, item: String, fileId: String) {
        itemsDao.insertItem(
            lockerId = folderId,
            id = itemId,
            parent = fileId,
            value =
            cryptoUtils.encryptWithIdentity(
                identityRepository.getLocalIdentity(),
                item,
            ),
        )
    }

    override suspend fun insertFolder(lockerId: String, folderId: String, folder: String, parentId: String) {
        itemsDao.insertFolder(
            lockerId = lockerId,
            folderId = folderId,
            parentId = parentId,
            name =
            cryptoUtils.encryptWithIdentity(
                identityRepository.getLocalIdentity(),
                folder,
            ),
        )
    }

    override suspend fun getRoot(): String? {
        return itemsDao.getRoot()?.let {
            cryptoUtils.decryptString(
                identityRepository.getLocalIdentity(),
                it,
            )
        }
    }

    override suspend fun getFolderItems(folderId: String): List<ContentItem> {
        // Both mappers run as concurrent async jobs on ioDispatcher. The result lists the sync
        // entries first, then the folder's items, and a failure in either job fails the whole
        // call.
        return withContext(ioDispatcher) {
            val lockerSyncs = async(block = FolderSyncsMapper(this@ItemsLocalDataSourceImpl, folderId))
            val folderItems = async(block = FolderItemsMapper(this@ItemsLocalDataSourceImpl, folderId))

            lockerSyncs.await() + folderItems.await()
        }
    }

    companion object
}
