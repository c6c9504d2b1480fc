/*
 * Holds a lost-access event and, when invoked, sends the shared view model a remove-shared-locker
 * request built from that event's locker id and group.
 */
package com.quarolia.feature_home.ui

import app.locker.action.LockerAction
import app.locker.action.LockersEvent

class DispatchNodeAction(
    private val fragment: SharedLockersFragment,
    private val event: LockersEvent.LostAccess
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
