/*
 * Hides the trash screen's snack background and re-enables the fragment's menu items, undoing the
 * menu change made by TrashFragmentShowSnackAction.
 */
package com.quarolia.feature_home.ui

import androidx.core.view.isVisible
import com.quarolia.feature_home.databinding.FragmentTrashBinding

internal class TrashFragmentHideSnackAction(
    private val binding: FragmentTrashBinding,
    private val fragment: TrashFragment,
) : () -> Unit {
    override fun invoke() {
        binding.snackBg.isVisible = false
        fragment.setMenuItemsEnabled(true)
    }
}
