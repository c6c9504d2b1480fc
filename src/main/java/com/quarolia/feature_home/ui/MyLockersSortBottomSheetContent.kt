/*
 * Supplies the composable body of the sort bottom sheet, seeding it with the current sort, order
 * and folders-first values from the shared view state. Applying a choice runs
 * MyLockersSortOrderCallback, which receives the sheet's dismiss action as its completion
 * callback.
 */
package com.quarolia.feature_home.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.locker.action.SharedViewState
import app.settingsui.SortBottomSheet

internal class MyLockersSortBottomSheetContent(
    private val state: SharedViewState,
    private val fragment: MyLockersFragment,
) : @Composable (() -> Unit) -> Unit {
    @Composable
    override fun invoke(dismissAction: () -> Unit) {
        // linksVisible is true only when the state has a selected locker. The dismiss wrapper is
        // remembered per dismissAction, so recomposition with the same action reuses it.
        SortBottomSheet(
            sortSelector = state.sortSelector,
            orderSelector = state.orderSelector,
            foldersFirst = state.foldersFirst,
            linksVisible = state.selectedLocker != null,
            onApplied =
                MyLockersSortOrderCallback(
                    fragment = fragment,
                    onApplied = dismissAction,
                ),
            dismiss = remember(dismissAction) { MyLockersDismissAction(dismissAction) },
        )
    }
}
