/*
 * Updates the trash screen's selection snack when an item is selected or deselected, and hands the
 * snack's returned state to MembersListTheme.applySnackState for the binding. In both branches
 * remove is always offered and delete never is.
 */
package com.quarolia.feature_home.ui

import app.ui.compose.MembersListTheme
import com.quarolia.feature_home.databinding.FragmentTrashBinding
import app.locker.content.SelectionEvent
import app.locker.ui.setCheckListener

internal class TrashFragmentEventHandler(
    private val binding: FragmentTrashBinding,
    private val fragment: TrashFragment,
) : (SelectionEvent) -> Unit {
    override fun invoke(event: SelectionEvent) {
        when (event) {
            SelectionEvent.ItemSelected -> {
                MembersListTheme.applySnackState(
                    binding,
                    with(fragment.snack) {
                        // Selecting always enables restore alongside remove.
                        incrementSelection(
                            haveRestoreOptionSelected = true,
                            haveRemoveOptionSelected = true,
                            haveDeleteOptionSelected = false,
                        )
                    },
                )
            }

            SelectionEvent.ItemDeselected -> {
                // Only deselection re-attaches the fragment's check listener, and it does so
                // before the snack is updated.
                binding.selectionComponent.setCheckListener(fragment.checkedChangeListener)
                MembersListTheme.applySnackState(
                    binding,
                    with(fragment.snack) {
                        // selectedCount is read before decrementSelection runs, so it is the count
                        // prior to this deselect. With 3 selected, restore stays enabled. With 1
                        // selected, the selection is about to empty, so restore is disabled.
                        decrementSelection(
                            haveRestoreOptionSelected = selectedCount != 1,
                            haveRemoveOptionSelected = true,
                            haveDeleteOptionSelected = false,
                        )
                    },
                )
            }
        }
    }
}
