/*
 * Callback that calls navigateToNewSync on the fragment's navigation each time it runs.
 */
package com.quarolia.feature_home.ui

internal class NewSyncAction(private val fragment: SharedLockersFragment) : () -> Unit {
    override fun invoke() {
        fragment.navigation.navigateToNewSync()
    }
}
