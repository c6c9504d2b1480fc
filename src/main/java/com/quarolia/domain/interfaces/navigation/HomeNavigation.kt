/*
 * Declares navigation requests as an interface: callers ask for a destination by calling a method,
 * and an implementation decides how it is reached. Arguments carry the item, plan, file name or
 * flag the destination needs.
 */
package com.quarolia.domain.interfaces.navigation

import com.quarolia.domain.model.locker.contentitem.ContentItem
import com.quarolia.domain.model.locker.contentitem.FileItem
import com.quarolia.domain.model.locker.contentitem.FolderItem
import com.quarolia.domain.model.locker.contentitem.LockerItem
import com.quarolia.domain.model.locker.contentitem.RootFolderItem
import com.quarolia.domain.model.plans.Plan

/**
 * No method has a body, so every implementation must supply all of them.
 */
interface HomeNavigation {

    fun navigateToSubscriptionPlans()

    fun navigateToAddActionSheet()

    fun navigateToFolderActionSheet(folder: FolderItem)

    /**
     * trackLabel defaults to "contextMenu", so callers that omit it send that label.
     */
    fun navigateToFileActionSheet(file: FileItem, trackLabel: String = "contextMenu")

    /**
     * selreMexIsEnabled is passed in rather than derived here, so the caller decides whether
     * sharing is offered.
     */
    fun navigateToLockerActionSheet(locker: LockerItem, selreMexIsEnabled: Boolean)

    fun navigateToMultiSelectionActionSheet(selectedItems: Array<ContentItem>)

    fun navigateToInfoActionSheet(contentItem: ContentItem)

    fun navigateToSearch()

    fun navigateToRequestFiles(locker: LockerItem)

    fun navigateToPreview(fileName: String)

    fun navigateToLockersMigration()

    fun navigateToNewSync()

    fun navigateToSettings()

    fun navigateToTrash()

    fun navigateToSpecialOffer(plan: Plan)

    fun navigateToRatingAppActionSheet()

    fun navigateToAppRateFeedbackDialog()

    /**
     * Both the locker and its root folder are passed, so the implementation does not need to look
     * up either one.
     */
    fun navigateToSelreMex(locker: LockerItem, rootFolderItem: RootFolderItem)

    fun navigateToResetRecoveryKey(toUpdate: Boolean)

    fun navigateToResetMasterPassword()

    fun navigateToNPSActionSheet()
}
