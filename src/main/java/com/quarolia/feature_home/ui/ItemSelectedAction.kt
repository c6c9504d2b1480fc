/*
 * When invoked, passes the selected files carried by an operation-not-allowed event to the shared
 * view model inside a mobile-data-enabled action.
 */
package com.quarolia.feature_home.ui

import app.locker.action.LockerAction
import app.locker.action.LockersEvent

class ItemSelectedAction(
    private val fragment: SharedLockersFragment,
    private val event: LockersEvent.OperationNotAllowed
) : () -> Unit {

    override fun invoke() {
        fragment.sharedViewModel.processViewEvent(LockerAction.MobileDataEnabled(event.selectedFiles))
    }
}
