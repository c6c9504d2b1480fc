/*
 * Contract for moving through a locker's folder tree. Every call receives the tree as a list of
 * TreeObject, or the list of lockers, and returns a folder, its children or a selection. Results
 * therefore depend on the tree or lockers the caller passes in.
 */
package com.quarolia.domain.repository

import com.quarolia.domain.model.locker.SelectedItem
import com.quarolia.domain.model.locker.TreeObject
import com.quarolia.domain.model.locker.contentitem.ContentItem
import com.quarolia.domain.model.locker.contentitem.LockerItem
import com.quarolia.domain.model.locker.contentitem.RootFolderItem

public interface FolderNavigationRepository {
    /**
     * Both the nullable result and the optional lockerContainer let a step back find no previous
     * folder, for example at a locker's top level.
     */
    public suspend fun getPreviousFolder(
        item: ContentItem,
        lockerContainer: LockerItem?,
        lockerTree: List<TreeObject>,
    ): ContentItem?

    public suspend fun getPreviousFolderItems(
        path: String,
        lockerTree: List<TreeObject>,
    ): Pair<ContentItem, List<ContentItem>>


    /**
     * Returns the children of selectedItem, resolved against the given tree.
     */
    public suspend fun getFolderItems(
        selectedItem: ContentItem,
        lockerTree: List<TreeObject>,
    ): List<ContentItem>

    /**
     * Same lookup as getFolderItems, but for the root level, so it takes no selected item.
     */
    public suspend fun getRootFolderItems(lockerTree: List<TreeObject>): List<ContentItem>

    /**
     * Returns a nullable ContentItem. Callers pass isParentDeleted and the current folder and
     * locker, either of which may be null, so the selection can be worked out again after a
     * change.
     */
    public suspend fun getSelectedFolder(
        isParentDeleted: Boolean,
        currentSelectedFolder: ContentItem?,
        currentLocker: ContentItem?,
        lockers: List<LockerItem>,
    ): ContentItem?

    public suspend fun getSelectedItemContent(
        item: ContentItem,
        lockers: List<LockerItem>,
        rootFolderItem: RootFolderItem?,
        failedLockersCount: Int,
        selectedLocker: LockerItem?,
        selectedFolder: ContentItem?,
    ): SelectedItem?
}
