/*
 * Deletes the selected trash items, then leaves selection mode. It unchecks select-all, clears and
 * redraws the adapter selection, notifies the selection listener, turns off the themed selection
 * UI and dismisses the snackbar.
 */
package app.home.actions

import app.locker.action.LockerAction
import app.ui.compose.MembersListTheme
import com.quarolia.feature_home.databinding.FragmentTrashBinding
import com.quarolia.feature_home.ui.TrashFragment

class TrashClearAllAction(
    private val binding: FragmentTrashBinding,
    private val fragment: TrashFragment
) : Function0<Unit> {

    override fun invoke() {
        val fragment = fragment

        val viewModel = fragment.getTrashActionsViewModel()
        val selectedItems = fragment.contentAdapter.selectedItems
        // toList copies the selection before selectedItems is cleared below, so the event keeps
        // the items to delete.
        viewModel.processViewEvent(LockerAction.DeleteMultiLockerItems(selectedItems.toList()))
        binding.selectionLayout.checkboxSelectAll.isChecked = false
        val adapter = fragment.contentAdapter
        adapter.selectionMode = false
        adapter.notifyItemRangeChanged(0, adapter.itemCount)
        adapter.selectedItems.clear()
        adapter.onSelectionChanged.invoke()
        MembersListTheme.setSelectionMode(binding, false)
        fragment.snack.dismiss()
    }
}
