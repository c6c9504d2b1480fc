/*
 * Provides composable content that shows a restore conflict, taking the item, its conflicting
 * entries and the proposed name from the dialog event. Choosing a resolution runs
 * TrashConflictResolutionAction, which receives the sheet's dismiss action as its completion
 * callback.
 */
package com.quarolia.feature_home.ui

import androidx.compose.runtime.Composable
import app.locker.action.LockersEvent
import app.home.actions.RestoreConflictComposables

/**
 * Composable content of the item action sheet opened from [TrashFragment].
 */

internal class TrashFragmentItemActionSheet(
    private val dialog: LockersEvent.RestoreConflictDialog,
    private val fragment: TrashFragment,
) : @Composable (() -> Unit) -> Unit {
    @Composable
    override fun invoke(dismissAction: () -> Unit) {
        RestoreConflictComposables.RestoreConflictContent(
            item = dialog.item,
            conflicts = dialog.conflicts,
            proposedName = dialog.proposedName,
            onAction = TrashConflictResolutionAction(
                fragment = fragment,
                onComplete = dismissAction,
            ),
        )
    }
}
