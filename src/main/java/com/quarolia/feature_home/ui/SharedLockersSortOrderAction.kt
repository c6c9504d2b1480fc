/*
 * Applies a sort choice from the shared lockers sheet, then runs onComplete.
 */
package com.quarolia.feature_home.ui

import app.locker.action.LockerAction
import com.quarolia.domain.model.OrderSelector
import com.quarolia.domain.model.SortSelector

/**
 * Callback wrapper for shared lockers sort modal selector bottom sheet: sort order.
 */
class SharedLockersSortOrderAction(
    private val fragment: SharedLockersFragment,
    private val onComplete: () -> Unit,
) : (SortSelector, OrderSelector, Boolean) -> Unit {
    override fun invoke(
        sortSelector: SortSelector,
        orderSelector: OrderSelector,
        foldersFirst: Boolean,
    ) {
        // Each of the three values goes both to the shared operations view model as an action and
        // to the sort view model, so both hold the same settings. onComplete runs only after all
        // six updates.
        fragment.operationsSharedViewModel.onAction(LockerAction.ChangeSortSelector(sortSelector))
        fragment.sortViewModel.setSortSelector(sortSelector)
        fragment.operationsSharedViewModel.onAction(LockerAction.ChangeOrderSelector(orderSelector))
        fragment.sortViewModel.setOrderSelector(orderSelector)
        fragment.operationsSharedViewModel.onAction(LockerAction.ChangeFoldersFirst(foldersFirst))
        fragment.sortViewModel.foldersFirst.value = foldersFirst
        onComplete()
    }
}
