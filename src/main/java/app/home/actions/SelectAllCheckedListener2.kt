/*
 * Select-all checkbox listener for the my-lockers list. Checking selects every uploaded item, then
 * updates the count text, the selection snackbar and the view model from the new selection.
 * Unchecking clears the adapter selection, sets the count to 0 and clears the snackbar selection.
 * The body runs with the fragment binding as its receiver.
 */
package app.home.actions

import android.widget.CompoundButton
import app.locker.content.allLockersOrFolders
import app.locker.ui.setItemCountText
import app.locker.action.LockerAction.SelectedItems
import app.snackbar.setSelectionCount
import com.quarolia.feature_home.ui.MyLockersFragment

class SelectAllCheckedListener2(
        private val fragment: MyLockersFragment
    ) : CompoundButton.OnCheckedChangeListener {

        override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean): Unit = with(fragment.binding()) {
            if (isChecked) {
                fragment.contentAdapter.selectAllUploaded()
                // The count is read after selectAllUploaded, so it includes that call's selection.
                val itemCount = fragment.contentAdapter.selectedItems.size
                setItemCountText(itemCount)

                // The public-share and request-files flags are fixed to false here. Archiving is
                // allowed only when the selection is all lockers or folders.
                fragment.snack.setSelectionCount(
                    itemCount = itemCount,
                    allowArchive = fragment.contentAdapter.selectedItems.allLockersOrFolders,
                    isReadOnly = fragment.operationsViewModel().isReadOnlyShare(),
                    isPublicShare = false,
                    isRequestFiles = false,
                    isOwnerOrEditor = fragment.operationsViewModel().isEditor()
                )
                // Only item ids are sent. The unchecked branch sends no event to the view model.
                fragment.operationsViewModel().processViewEvent(
                    SelectedItems(fragment.contentAdapter.selectedItems.map { it.id })
                )
            } else {
                fragment.contentAdapter.clearSelection()
                setItemCountText(0)
                fragment.snack.clearSelection()
            }
        }
    }
