/*
 * Shows the snack bar over the lockers list. It reveals the background and info, resets the sort
 * component's margins, shows the snack unless one is already queued, and disables
 * swipe-to-refresh.
 */
package com.quarolia.feature_home.ui

import android.view.View
import com.quarolia.feature_home.databinding.FragmentMyLockersBinding
import app.locker.ui.setInfoVisible
import views.resetMargins

class ShowSnackBarAction(
    private val binding: FragmentMyLockersBinding,
    private val fragment: MyLockersFragment
) : Function0<Unit> {
    override fun invoke() {
        binding.snackBg.visibility = View.VISIBLE
        binding.setInfoVisible(true)
        binding.sortComponent.resetMargins()
        fragment.snack.showIfNotQueued()
        fragment.setSwipeRefreshEnabled(false)
    }
}
