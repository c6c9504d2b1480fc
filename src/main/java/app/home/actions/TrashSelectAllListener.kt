package app.home.actions

import android.widget.CompoundButton
import app.ui.compose.MembersListTheme
import com.quarolia.feature_home.ui.TrashFragment

/**
 * Reacts to the trash select-all checkbox by selecting every item (or none) and updating the
 * counter and snackbar.
 */
internal class TrashSelectAllListener(
    private val fragment: TrashFragment
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        val fragment = fragment

        val binding = fragment.getBinding()
        if (isChecked) {
            val adapter = fragment.contentAdapter
            // Checked selects every listed item in place of what was selected.
            adapter.selectedItems.clear()
            adapter.selectedItems.addAll(adapter.currentList)
            adapter.notifyItemRangeChanged(0, adapter.itemCount)
            val selectedCount = fragment.contentAdapter.selectedItems.size
            // getBinding may return null; the non-null assertion throws if this fires after the
            // view is gone.
            MembersListTheme.updateSelectedCount(binding!!, selectedCount)
            fragment.snack.setSelectionCount(
                selectedCount,
                false, false, true, true, false
            )
        } else {
            val adapter = fragment.contentAdapter
            adapter.selectedItems.clear()
            adapter.notifyItemRangeChanged(0, adapter.itemCount)
            MembersListTheme.updateSelectedCount(binding!!, 0)
            // Unchecking removes the selection snackbar instead of showing a zero count.
            fragment.snack.dismiss()
        }
    }
}
