/*
 * Starts the request-files flow for the given locker, resolving the navigation object on each call
 * with no qualifier or parameters, and always tags the request with the TOP_MENU source.
 */
package com.quarolia.feature_home.ui

import com.quarolia.domain.interfaces.navigation.RequestFilesNavigation
import com.quarolia.domain.interfaces.navigation.RequestFilesSource
import com.quarolia.domain.model.locker.contentitem.LockerItem

internal class MyLockersRequestFilesHandler(
    private val fragment: MyLockersFragment,
) : (LockerItem) -> Unit {
    override fun invoke(locker: LockerItem) {
        RequestFilesNavigationResolver(fragment, null, null)()
            .navigateToRequestFiles(locker, RequestFilesSource.TOP_MENU)
    }
}
