/*
 * Mirrors most of MyLockersNavigation for shared lockers, with the same account screens, action
 * sheets, preview, search and sync. It leaves out lockers migration, special offers, NPS, rating
 * and file requests.
 */
package com.quarolia.domain.interfaces.navigation

import com.quarolia.domain.model.locker.contentitem.ContentItem
import com.quarolia.domain.model.locker.contentitem.FileItem
import com.quarolia.domain.model.locker.contentitem.FolderItem
import com.quarolia.domain.model.locker.contentitem.LockerItem
import com.quarolia.domain.model.locker.contentitem.RootFolderItem

interface SharedLockersNavigation {
    fun navigateToSubscriptionPlans()
    fun navigateToSettings()
    fun navigateToResetMasterPassword()
    fun navigateToResetRecoveryKey(toUpdate: Boolean)
    fun navigateToTrash()
    /**
     * This signature matches MyLockersNavigation's, so one class could implement both.
     */
    fun navigateToLockerActionSheet(locker: LockerItem, selreMexIsEnabled: Boolean, uploadInsideFolder: Boolean)
    fun navigateToSelreMex(locker: LockerItem, rootFolderItem: RootFolderItem?)
    fun navigateToFolderActionSheet(folder: FolderItem, uploadInProgress: Boolean, uploadInsideFolder: Boolean)
    /**
     * trackLabel defaults to "contextMenu", as in MyLockersNavigation.
     */
    fun navigateToFileActionSheet(file: FileItem, uploadInProgress: Boolean, trackLabel: String = "contextMenu")
    fun navigateToPreview(fileName: String)
    fun navigateToInfoActionSheet(contentItem: ContentItem)
    fun navigateToAddActionSheet()
    fun navigateToNewSync()
    fun navigateToAppRateFeedbackDialog()
    fun navigateToSearch()
    /**
     * Takes only the selected items, without the two upload flags that MyLockersNavigation passes.
     */
    fun navigateToMultiSelectionActionSheet(selectedItems: Array<ContentItem>)
}
