/*
 * Reveals the snack background, shows the panel, resets the sort component, then shows the snack
 * unless it is already queued. HideSnackBackgroundAction undoes only the background step.
 */
package com.quarolia.feature_home.ui

import android.view.View
import app.locker.ui.setPanelVisible
import app.views.resetSortComponent
import com.quarolia.feature_home.databinding.FragmentSharedLockersBinding

internal class ShowSnackAction(
    private val binding: FragmentSharedLockersBinding,
    private val fragment: SharedLockersFragment
) : () -> Unit {
    override fun invoke() {
        binding.snackBg.visibility = View.VISIBLE
        binding.setPanelVisible(visible = true)
        binding.sortComponent.resetSortComponent()
        fragment.snack.showIfNotQueued()
    }
}
