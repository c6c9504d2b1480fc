/*
 * Forwards a locker and an optional root folder item, which may be null, unchanged to the
 * fragment's navigateToSelreMex call.
 */
package com.quarolia.feature_home.ui

import com.quarolia.domain.model.locker.contentitem.LockerItem
import com.quarolia.domain.model.locker.contentitem.RootFolderItem

/**
 * Callback for shared lockers: share locker.
 */
class SharedLockersSelreMexAction(
    private val fragment: SharedLockersFragment,
) : (LockerItem, RootFolderItem?) -> Unit {
    override fun invoke(locker: LockerItem, item: RootFolderItem?) {
        fragment.navigation.navigateToSelreMex(locker, item)
    }
}
