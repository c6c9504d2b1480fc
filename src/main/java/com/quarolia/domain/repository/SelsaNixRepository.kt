/*
 * Declares suspending operations on lockers and their content: listing, creating, renaming and
 * deleting lockers, and creating folders. It also covers moving, renaming, soft-deleting,
 * restoring and deleting items, plus root-item lookups. Most item calls take both a LockerItem and
 * a RootFolderItem, several of them nullable. Locker-level calls return a new LockerData.
 * moveItems returns nothing and reports errors only through its doIfError callback.
 */
package com.quarolia.domain.repository

import com.quarolia.domain.model.items.RequestFolder
import com.quarolia.domain.model.items.RootItem
import com.quarolia.domain.model.locker.LockerData
import com.quarolia.domain.model.locker.TreeObject
import com.quarolia.domain.model.locker.contentitem.ContentItem
import com.quarolia.domain.model.locker.contentitem.FolderItem
import com.quarolia.domain.model.locker.contentitem.LockerItem
import com.quarolia.domain.model.locker.contentitem.RootFolderItem

interface SelsaNixRepository {

    /**
     * Takes the password as a ByteArray, which the caller can overwrite once the call returns,
     * unlike a String.
     */
    suspend fun verifyPritaRix(password: ByteArray)
    suspend fun getLockers(fetchPendingLockers: Boolean = false): LockerData
    suspend fun getLocalLocker(): LockerItem?
    suspend fun getLocalLockers(): LockerData
    suspend fun getSingleLocker(lockerItem: LockerItem, rootFolderItem: RootFolderItem): LockerItem
    suspend fun createLocker(lockerId: String, name: String, rootFolderItem: RootFolderItem): LockerData
    suspend fun createRootFolder(): LockerData
    suspend fun updateLocker(name: String, lockerItem: LockerItem): LockerData
    suspend fun deleteLocker(lockerItem: LockerItem): LockerData
    suspend fun createFolder(
        folderName: String,
        parent: FolderItem?,
        locker: LockerItem?,
        rootFolderItem: RootFolderItem?
    )

    @SuppressWarnings("LongParameterList")
    suspend fun moveItems(
        path: String?,
        items: List<ContentItem>,
        locker: LockerItem?,
        rootFolderItem: RootFolderItem?,
        doIfError: () -> Unit
    )

    suspend fun updateItem(name: String, item: ContentItem, locker: LockerItem, rootFolderItem: RootFolderItem)
    suspend fun softDeleteItems(items: List<ContentItem>, locker: LockerItem, rootFolderItem: RootFolderItem): List<ContentItem>
    /**
     * restoreItemListener is a suspending callback given a TreeObject and a String. The
     * implementation can wait on it for a RestoreConflictAction while restoring. The call returns
     * an Int.
     */
    suspend fun restoreItems(
        items: List<ContentItem>,
        locker: LockerItem,
        restoreTrashBin: Boolean,
        rootFolderItem: RootFolderItem,
        restoreItemListener: suspend (TreeObject, String) -> RestoreConflictAction
    ): Int

    suspend fun deleteItems(items: List<ContentItem>, locker: LockerItem?, rootFolderItem: RootFolderItem?)
    suspend fun deleteMultiLockerItems(items: List<ContentItem>, locker: LockerItem?, clearTrashBin: Boolean, rootFolderItem: RootFolderItem?)
    suspend fun deleteIcons(filesIds: List<String>, locker: LockerItem, rootFolderItem: RootFolderItem)
    suspend fun optionItemFieldsRecovery()
    suspend fun collectRequestFolderItems(): List<RequestFolder>
    suspend fun getRootItem(rootFolderId: String): RootItem
    suspend fun getRootFolderItem(rootFolderId: String): RootItem

    /**
     * The four answers the restore callback can give.
     */
    enum class RestoreConflictAction {
        RENAME, REPLACE, SKIP, CANCEL
    }
}
