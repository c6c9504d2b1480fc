/*
 * Passes the chosen restore conflict action and its flag to the shared operations view model as
 * RestoreConflictResolved, then runs onComplete once the action is sent.
 */
package com.quarolia.feature_home.ui

import app.locker.action.LockerAction
import com.quarolia.domain.repository.SelsaNixRepository.RestoreConflictAction

class TrashConflictResolutionAction(
    private val fragment: TrashFragment,
    private val onComplete: () -> Unit,
) : (RestoreConflictAction, Boolean) -> Unit {
    override fun invoke(
        action: RestoreConflictAction,
        booleanValue: Boolean,
    ) {
        fragment.operationsSharedViewModel.onAction(LockerAction.RestoreConflictResolved(action, booleanValue))
        onComplete()
    }
}
