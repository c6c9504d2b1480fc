/*
 * Hides the snack bar background and turns swipe-to-refresh back on, reversing those two changes
 * made by ShowSnackBarAction.
 */
package com.quarolia.feature_home.ui

import android.view.View
import com.quarolia.feature_home.databinding.FragmentMyLockersBinding

class HideSnackBarAction(
    private val binding: FragmentMyLockersBinding,
    private val fragment: MyLockersFragment
) : Function0<Unit> {
    override fun invoke() {
        binding.snackBg.visibility = View.GONE
        fragment.setSwipeRefreshEnabled(true)
    }
}
