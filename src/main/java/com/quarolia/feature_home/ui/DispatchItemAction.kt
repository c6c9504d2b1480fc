/*
 * Holds a removed-locker event and, when invoked as a no-argument callback, asks the shared view
 * model to drop that locker from its group.
 */
package com.quarolia.feature_home.ui

import app.locker.action.LockerAction
import app.locker.action.LockersEvent

class DispatchItemAction(
    private val fragment: SharedLockersFragment,
    private val event: LockersEvent.RemovedLocker
) : () -> Unit {

    override fun invoke() {
        fragment.sharedViewModel.processViewEvent(
            LockerAction.RemoveSharedLocker(
                event.lockerId,
                event.group
            )
        )
    }
}
