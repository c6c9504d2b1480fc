package app.ui.compose

import androidx.core.view.isVisible
import com.quarolia.feature_home.databinding.FragmentTrashBinding

/** The trash screen's selection bar: shown while items are selected, with how many are. */
object MembersListTheme {
    fun setSelectionMode(binding: FragmentTrashBinding, enabled: Boolean) {
        binding.actionBar.rootView.isVisible = enabled
        if (!enabled) updateSelectedCount(binding, 0)
    }

    fun setSnackVisible(binding: FragmentTrashBinding, visible: Boolean) = setSelectionMode(binding, visible)

    fun updateSelectedCount(binding: FragmentTrashBinding, count: Int) {
        binding.actionBar.label.text = count.toString()
    }

    /** [selectedCount] is the count after a selection change. */
    fun applySnackState(binding: FragmentTrashBinding, selectedCount: Int) = updateSelectedCount(binding, selectedCount)
}
