package app.home.actions

import android.widget.CompoundButton
import app.ui.compose.MembersListTheme
import com.quarolia.feature_home.ui.TrashFragment

/**
 * Reacts to the trash select-all checkbox by resetting the adapter's selection and updating the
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
            // Both branches clear the selection, so the count passed on when checked is always
            // zero.
            adapter.selectedItems.clear()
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
