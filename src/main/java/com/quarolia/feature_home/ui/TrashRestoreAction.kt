/*
 * Restores one trash item by sending a one-item RestoreItems action, with both flags false, to the
 * shared operations view model.
 */
package com.quarolia.feature_home.ui

import app.locker.action.LockerAction
import com.quarolia.domain.model.locker.contentitem.TrashItem

class TrashRestoreAction(
    private val fragment: TrashFragment,
    private val item: TrashItem,
) : () -> Unit {
    override fun invoke() {
        fragment.operationsSharedViewModel.onAction(
            LockerAction.RestoreItems(listOf(item), false, false),
        )
    }
}
