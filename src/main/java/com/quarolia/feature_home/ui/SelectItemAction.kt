/*
 * Forwards the selected files of an OperationNotAllowed event to the shared view model, wrapped in
 * a MobileDataEnabled action.
 */
package com.quarolia.feature_home.ui

import app.locker.action.LockerAction
import app.locker.action.LockersEvent

class SelectItemAction(
    private val fragment: MyLockersFragment,
    private val event: LockersEvent.OperationNotAllowed
) : Function0<Unit> {

  public operator override fun invoke() {
    fragment.sharedViewModel.processViewEvent(
      LockerAction.MobileDataEnabled(
        event.selectedFiles))
  }
}
