/*
 * Reacts to changes in the content adapter's selection. It updates the selection label, using the
 * snack and the binding's count text, and then sends the ids of the selected items to the shared
 * view model. Both branches pass the read-only-share flag to the snack.
 */
package com.quarolia.feature_home.ui

import com.quarolia.feature_home.databinding.FragmentSharedLockersBinding
import app.locker.content.SelectionEvent
import app.locker.content.allLockersOrFolders
import app.locker.action.LockerAction
import selection.setCheckListener
import app.locker.ui.setSelectedCountText

class SelectionEventHandler(
    private val binding: FragmentSharedLockersBinding,
    private val fragment: SharedLockersFragment
) : (SelectionEvent) -> Unit {

    override fun invoke(event: SelectionEvent) {
        // This is computed once from the adapter's current selection and is used by either branch.
        val selectedItems = allLockersOrFolders(fragment.contentAdapter.selectedItems)

        when (event) {
            SelectionEvent.Increment -> {
                val itemsLabel =
                    fragment.snack.incrementSelection(
                        selectedItems,
                        fragment.sharedViewModel.isReadOnlyShare()
                    )
                binding.setSelectedCountText(
                    itemsLabel
                )
            }

            else -> { // SelectionEvent.Decrement
                // Any event other than Increment takes this branch. The check listener is set
                // again before the label is updated.
                binding.selectionComponent.setCheckListener(fragment.selectionCheckListener)
                binding.setSelectedCountText(
                    fragment.snack.decrementSelection(
                        selectedItems,
                        fragment.sharedViewModel.isReadOnlyShare()
                    )
                )
            }
        }

        // This is sent after the label update on every event. The ids come straight from the
        // adapter, so an empty selection sends an empty list.
        fragment.sharedViewModel.processViewEvent(
            LockerAction.SelectedItems(
                fragment.contentAdapter.selectedItems.map { item -> item.id }
            )
        )
    }
}
