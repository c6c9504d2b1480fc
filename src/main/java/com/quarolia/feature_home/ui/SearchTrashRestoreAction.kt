/*
 * Restores one trash item from search results by sending a one-item RestoreItems action, with both
 * flags false, to the shared operations view model.
 */
package com.quarolia.feature_home.ui

import app.locker.action.LockerAction
import com.quarolia.domain.model.locker.contentitem.TrashItem

class SearchTrashRestoreAction(
    private val fragment: SearchTrashFragment,
    private val item: TrashItem,
) : () -> Unit {
    override fun invoke() {
        fragment.operationsSharedViewModel.onAction(
            LockerAction.RestoreItems(listOf(item), false, false),
        )
    }
}
