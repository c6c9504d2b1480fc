/*
 * Opens the request files screen for a shared locker, always tagging the navigation with the top
 * menu as its source.
 */
package com.quarolia.feature_home.ui

import com.quarolia.domain.interfaces.navigation.RequestFilesSource
import com.quarolia.domain.model.locker.contentitem.LockerItem

/**
 * Callback for the shared lockers top menu: request files.
 */
class SharedLockersRequestFilesAction(
    private val fragment: SharedLockersFragment,
) : (LockerItem) -> Unit {
    override fun invoke(locker: LockerItem) {
        fragment.requestFilesNavigation.navigateToRequestFiles(
            locker,
            RequestFilesSource.TOP_MENU,
        )
    }
}
