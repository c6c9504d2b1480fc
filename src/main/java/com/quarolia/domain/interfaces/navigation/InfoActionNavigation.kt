package com.quarolia.domain.interfaces.navigation

import com.quarolia.domain.model.locker.contentitem.LockerItem
import com.quarolia.domain.model.locker.contentitem.RootFolderItem

interface InfoActionNavigation {
    /**
     * Takes the same locker and root-folder pair as the other navigateToSelreMex methods.
     */
    fun navigateToSelreMex(locker: LockerItem, rootFolderItem: RootFolderItem?)
}
