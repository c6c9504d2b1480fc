/*
 * Handles the select-all checkbox on the shared lockers screen. It keeps three things in step: the
 * adapter's selection, the selected-count text and the snack bar.
 */
package app.home.actions

import android.widget.CompoundButton
import app.locker.content.allLockersOrFolders
import app.locker.ui.setSelectedCountText
import com.quarolia.feature_home.ui.SharedLockersFragment

class SelectAllCheckedListener(
    private val fragment: SharedLockersFragment
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        with(fragment) {
            if (isChecked) {
                contentAdapter.selectAllUploaded()
                // The count is read after selectAllUploaded, so it includes the items just
                // selected.
                val selectedCount = contentAdapter.selectedItems.size
                binding.setSelectedCountText(selectedCount)
                snack.setSelectionCount(
                    totalSelected = selectedCount,
                    lockersOrFolders = contentAdapter.selectedItems.allLockersOrFolders(),
                    selectAllChecked = lockerViewModel.isSelecting()
                )

            } else {
                // Unchecking resets all three: the adapter selection is cleared, the count text is
                // set to zero, and the snack selection is cleared.
                contentAdapter.clearSelection()
                binding.setSelectedCountText(0)
                snack.clearSelection()
            }
        }
    }
}
