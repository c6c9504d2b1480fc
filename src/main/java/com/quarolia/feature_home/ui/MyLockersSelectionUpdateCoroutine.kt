/*
 * Reacts to one selection change in the My Lockers list. It asks the selection snack to increment
 * or decrement its count while recomputing which share, delete and rename options apply, and
 * writes the returned count text into the binding. The options are read from the operations view
 * model on every event rather than cached. After either branch, the adapter's full current
 * selection is sent to the operations view model as a list of ids.
 */
package com.quarolia.feature_home.ui

import com.quarolia.feature_home.databinding.FragmentMyLockersBinding
import app.locker.content.SelectionEvent
import selection.setCheckListener
import app.locker.ui.setItemCountText
import kotlinx.coroutines.CoroutineScope
import app.locker.action.LockerAction

/**
 * Coroutine triggered from selection event.
 */
internal class MyLockersSelectionUpdateCoroutine(
    private val fragment: MyLockersFragment,
    private val event: SelectionEvent,
    private val visible: Boolean,
    private val binding: FragmentMyLockersBinding,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Read once before the branch so the delete option uses one sync state for this event;
        // delete is offered only while no sync is in progress.
        val syncInProgress = fragment.operationsViewModel.checkIfSyncInProgressUseCase()
        when (event) {
            SelectionEvent.ItemSelected -> {
                val itemCountText =
                    with(fragment.snack) {
                        incrementSelection(
                            selectedItemsIsEmpty = visible,
                            haveShareOptionSelected =
                                fragment.operationsViewModel.isReadOnlyShare(),
                            haveDeleteOptionSelected = syncInProgress.not(),
                            haveRenameOptionSelected =
                                fragment.operationsViewModel.isEditor(),
                        )
                    }
                binding.setItemCountText(itemCountText)
            }

            SelectionEvent.ItemDeselected -> {
                // Only the deselect path re-attaches the fragment's check listener to the
                // selection component, and it does so before the snack count drops.
                binding.selectionComponent.setCheckListener(fragment.checkedChangeListener)
                val itemCountText =
                    with(fragment.snack) {
                        decrementSelection(
                            selectedItemsIsEmpty = visible,
                            haveShareOptionSelected =
                                fragment.operationsViewModel.isReadOnlyShare(),
                            haveDeleteOptionSelected = syncInProgress.not(),
                            haveRenameOptionSelected =
                                fragment.operationsViewModel.isEditor(),
                        )
                    }
                binding.setItemCountText(itemCountText)
            }
        }
        // Runs after both branches, so the view model always gets the whole selection rather than
        // the single change; an empty adapter selection sends an empty list.
        fragment.operationsViewModel.processViewEvent(
            LockerAction.SelectedItems(
                fragment.contentAdapter.selectedItems.map {
                    it.id
                },
            ),
        )
    }
}
