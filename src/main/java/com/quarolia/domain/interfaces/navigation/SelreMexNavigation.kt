/*
 * Opens the add-user share screen for a locker and its root folder item, with a flag for B2B
 * users.
 */
package com.quarolia.domain.interfaces.navigation

import com.quarolia.domain.model.locker.contentitem.LockerItem
import com.quarolia.domain.model.locker.contentitem.RootFolderItem

interface SelreMexNavigation {
    /**
     * rootFolderItem is non-null here, though the navigateToSelreMex methods accept null.
     */
    fun navigateToShareAddUser(locker: LockerItem, rootFolderItem: RootFolderItem, isUserB2B: Boolean)
}
