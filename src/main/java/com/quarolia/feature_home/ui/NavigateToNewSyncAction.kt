/*
 * On each call, resolves MyLockersNavigation with no qualifier or parameters and calls
 * navigateToNewSync.
 */
package com.quarolia.feature_home.ui

class NavigateToNewSyncAction(
    private val fragment: MyLockersFragment
) : Function0<Unit> {
    override fun invoke() {
        MyLockersNavigationResolver(fragment, null, null)().navigateToNewSync()
    }
}
