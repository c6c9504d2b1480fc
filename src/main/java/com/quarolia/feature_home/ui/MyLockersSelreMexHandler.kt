/*
 * Forwards a locker and its optional root folder to navigateToSelreMex, resolving the navigation
 * object on each call; a null root folder is passed through as is.
 */
package com.quarolia.feature_home.ui

import com.quarolia.domain.model.locker.contentitem.LockerItem
import com.quarolia.domain.model.locker.contentitem.RootFolderItem

internal class MyLockersSelreMexHandler(
    private val fragment: MyLockersFragment,
) : (LockerItem, RootFolderItem?) -> Unit {
    override fun invoke(
        locker: LockerItem,
        rootFolder: RootFolderItem?,
    ) {
        MyLockersNavigationResolver(fragment, null, null)().navigateToSelreMex(locker, rootFolder)
    }
}
