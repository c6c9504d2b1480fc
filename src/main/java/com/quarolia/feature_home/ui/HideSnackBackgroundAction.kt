/*
 * Callback that hides the snack background with GONE, so it takes no layout space; ShowSnackAction
 * is what makes it visible again.
 */
package com.quarolia.feature_home.ui

import android.view.View
import com.quarolia.feature_home.databinding.FragmentSharedLockersBinding

internal class HideSnackBackgroundAction(
    private val binding: FragmentSharedLockersBinding
) : () -> Unit {
    override fun invoke() {
        binding.snackBg.visibility = View.GONE
    }
}
