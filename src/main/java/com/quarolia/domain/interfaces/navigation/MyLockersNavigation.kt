/*
 * Declares the destinations the my-lockers screen can open: subscription, settings and reset
 * screens, trash, search, sync and lockers migration, action sheets for lockers, folders, files,
 * multiple items, adding, NPS and rating, plus preview, app-rate feedback, a special offer for a
 * Plan, and file requests for a locker.
 */
package com.quarolia.domain.interfaces.navigation

import com.quarolia.domain.model.locker.contentitem.ContentItem
import com.quarolia.domain.model.locker.contentitem.FileItem
import com.quarolia.domain.model.locker.contentitem.FolderItem
import com.quarolia.domain.model.locker.contentitem.LockerItem
import com.quarolia.domain.model.locker.contentitem.RootFolderItem
import com.quarolia.domain.model.plans.Plan

interface MyLockersNavigation {
    fun navigateToSubscriptionPlans()
    fun navigateToSettings()
    fun navigateToResetMasterPassword()
    fun navigateToResetRecoveryKey(toUpdate: Boolean)
    fun navigateToTrash()
    /**
     * Neither flag has a default, so every caller passes both.
     */
    fun navigateToLockerActionSheet(locker: LockerItem, selreMexIsEnabled: Boolean, uploadInsideFolder: Boolean)
    fun navigateToSelreMex(locker: LockerItem, rootFolderItem: RootFolderItem?)
    fun navigateToFolderActionSheet(folder: FolderItem, uploadInProgress: Boolean, uploadInsideFolder: Boolean)
    /**
     * trackLabel defaults to "contextMenu"; pass another label when the sheet opens from somewhere
     * else.
     */
    fun navigateToFileActionSheet(file: FileItem, uploadInProgress: Boolean, trackLabel: String = "contextMenu")
    fun navigateToPreview(fileName: String)
    fun navigateToInfoActionSheet(contentItem: ContentItem)
    fun navigateToAddActionSheet()
    fun navigateToNewSync()
    fun navigateToLockersMigration()
    fun navigateToAppRateFeedbackDialog()
    fun navigateToSearch()
    /**
     * Takes the selection as an array, plus the same two upload flags the folder sheet uses.
     */
    fun navigateToMultiSelectionActionSheet(selectedItems: Array<ContentItem>, uploadInProgress: Boolean, uploadInsideFolder: Boolean)
    fun navigateToSpecialOffer(plan: Plan)
    fun navigateToNPSActionSheet()
    fun navigateToRatingAppActionSheet()
    /**
     * Takes only the locker, whereas RequestFilesNavigation's version also takes a
     * RequestFilesSource.
     */
    fun navigateToRequestFiles(locker: LockerItem)
}
