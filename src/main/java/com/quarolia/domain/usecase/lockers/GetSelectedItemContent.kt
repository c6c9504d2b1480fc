/*
 * Forwards a content item, with the lockers, root folder, failed locker count and current locker
 * and folder selection, unchanged to FolderNavigationRepository and returns its SelectedItem
 * result.
 */
package com.quarolia.domain.usecase.lockers

import com.quarolia.domain.model.locker.SelectedItem
import com.quarolia.domain.model.locker.contentitem.ContentItem
import com.quarolia.domain.model.locker.contentitem.LockerItem
import com.quarolia.domain.model.locker.contentitem.RootFolderItem
import com.quarolia.domain.repository.FolderNavigationRepository

class GetSelectedItemContent(
    private val folderNavigationRepository: FolderNavigationRepository
) {

    /**
     * Adds no checks or defaults: null selections go through unvalidated, and a null result
     * reaches the caller as is.
     */
    suspend operator fun invoke(
        item: ContentItem,
        lockers: List<LockerItem>,
        rootFolderItem: RootFolderItem,
        failedLockersCount: Int,
        selectedLocker: LockerItem?,
        selectedFolder: ContentItem?
    ): SelectedItem? =
        folderNavigationRepository.getSelectedItemContent(
            item,
            lockers,
            rootFolderItem,
            failedLockersCount,
            selectedLocker,
            selectedFolder
        )

}
