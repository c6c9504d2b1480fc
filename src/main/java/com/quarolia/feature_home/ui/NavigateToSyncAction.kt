/*
 * Each call asks the fragment's navigation to start a new sync.
 */
package com.quarolia.feature_home.ui

class NavigateToSyncAction(
    private val fragment: HomeFragment
) : () -> Unit {

    override fun invoke() {
        fragment.navigation.navigateToNewSync()
    }
}
