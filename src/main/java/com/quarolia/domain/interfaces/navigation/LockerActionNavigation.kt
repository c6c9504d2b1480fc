package com.quarolia.domain.interfaces.navigation

import com.quarolia.domain.model.locker.contentitem.LockerItem
import com.quarolia.domain.model.locker.contentitem.RootFolderItem

interface LockerActionNavigation {
    /**
     * Same signature as InfoActionNavigation.navigateToSelreMex, so one implementation can
     * serve both.
     */
    fun navigateToSelreMex(locker: LockerItem, rootFolderItem: RootFolderItem?)
}
