package com.quarolia.feature_home.ui

import com.quarolia.domain.model.OrderSelector
import com.quarolia.domain.model.SortSelector
import app.locker.action.LockerAction

/**
 * Applies the sort, order and folders-first choices to both the operations and
 * the search view models, then runs [onApplied].
 */
internal class MyLockersSortOrderCallback(
    private val fragment: MyLockersFragment,
    private val onApplied: () -> Unit,
) : (SortSelector, OrderSelector, Boolean) -> Unit {
    override fun invoke(
        sortSelector: SortSelector,
        orderSelector: OrderSelector,
        foldersFirst: Boolean,
    ) {
        // Each setting goes to the operations view model first and then to the search view model,
        // so both use the same sort.
        fragment.operationsViewModel.processViewEvent(
            LockerAction.ChangeSortSelector(
                sortSelector = sortSelector,
            ),
        )
        fragment.searchViewModel.value.setSortSelector(sortSelector)
        fragment.operationsViewModel.processViewEvent(
            LockerAction.ChangeOrderSelector(
                orderSelector = orderSelector,
            ),
        )
        fragment.searchViewModel.value.setOrderSelector(orderSelector)
        fragment.operationsViewModel.processViewEvent(
            LockerAction.ChangeFoldersFirst(
                foldersFirst = foldersFirst,
            ),
        )
        // isVisible is the search view model's folders-first flag, which the Shared tab's sort
        // writes too.
        fragment.searchViewModel.value.isVisible.value = foldersFirst
        // This runs only after all three settings are applied, since here it dismisses the sheet.
        onApplied()
    }
}
