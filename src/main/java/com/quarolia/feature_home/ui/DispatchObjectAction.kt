/*
 * When invoked, sends a refresh request to the fragment's shared view model and keeps no state
 * besides the fragment.
 */
package com.quarolia.feature_home.ui

import app.locker.action.LockerAction

class DispatchObjectAction(private val fragment: SharedLockersFragment) : () -> Unit {

    override fun invoke() {
        fragment.sharedViewModel.processViewEvent(LockerAction.Refresh)
    }
}
