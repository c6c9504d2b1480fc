/*
 * Shows the trash selection snack. It reveals the snack background, marks the snack visible
 * through MembersListTheme, disables the fragment's menu items, and finally calls showIfNotQueued
 * on the snack.
 */
package com.quarolia.feature_home.ui

import androidx.core.view.isVisible
import app.ui.compose.MembersListTheme
import com.quarolia.feature_home.databinding.FragmentTrashBinding

internal class TrashFragmentShowSnackAction(
    private val binding: FragmentTrashBinding,
    private val fragment: TrashFragment,
) : () -> Unit {
    override fun invoke() {
        binding.snackBg.isVisible = true
        MembersListTheme.setSnackVisible(binding, true)
        fragment.setMenuItemsEnabled(false)
        fragment.snack.showIfNotQueued()
    }
}
