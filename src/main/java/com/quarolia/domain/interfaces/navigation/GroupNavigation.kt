/*
 * Declares the destinations a group screen can open: subscription, settings and reset screens,
 * trash, action sheets for lockers, folders, files and multiple selections, file preview, group
 * member screens, sync and app-rate feedback. Several signatures match MyLockersNavigation's but
 * carry fewer flags.
 */
package com.quarolia.domain.interfaces.navigation

import com.quarolia.domain.model.locker.contentitem.ContentItem
import com.quarolia.domain.model.locker.contentitem.FileItem
import com.quarolia.domain.model.locker.contentitem.FolderItem
import com.quarolia.domain.model.locker.contentitem.LockerItem
import com.quarolia.domain.model.locker.contentitem.RootFolderItem

interface GroupNavigation {
    fun navigateToSubscriptionPlans()
    fun navigateToSettings()
    fun navigateToResetMasterPassword()
    fun navigateToResetRecoveryKey(toUpdate: Boolean)
    fun navigateToTrash()
    /**
     * Unlike the MyLockersNavigation version, this has no uploadInsideFolder flag.
     */
    fun navigateToLockerActionSheet(locker: LockerItem, selreMexIsEnabled: Boolean)
    /**
     * rootFolderItem may be null, so implementations must handle a locker without one.
     */
    fun navigateToSelreMex(locker: LockerItem, rootFolderItem: RootFolderItem?)
    fun navigateToFolderActionSheet(folder: FolderItem)
    /**
     * trackLabel has no default here, so every caller must pass one.
     */
    fun navigateToFileActionSheet(file: FileItem, trackLabel: String)
    fun navigateToPreview(fileName: String)
    fun navigateToInfoActionSheet(contentItem: ContentItem)
    fun navigateToAddGroupMembers(groupId: String)
    fun navigateToGroupMembersList(groupId: String)
    fun navigateToNewSync()
    fun navigateToAppRateFeedbackDialog()
    /**
     * Takes no selected items, unlike the MyLockersNavigation and SharedLockersNavigation
     * versions.
     */
    fun navigateToMultiSelectionActionSheet()
}
