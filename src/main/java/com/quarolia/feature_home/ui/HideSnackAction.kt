/*
 * Locks the home screen when run: it shows binding.o, locks the list through SnackViews, hides
 * binding.p with an animation, dismisses the fragment's snack and disables its menu items.
 */
package com.quarolia.feature_home.ui

import androidx.core.view.isVisible
import com.quarolia.feature_home.databinding.FragmentHomeBinding
import viewutils.SortViews
import views.SnackViews

class HideSnackAction(
    private val binding: FragmentHomeBinding,
    private val fragment: HomeFragment,
) : () -> Unit {

    override fun invoke() {
        binding.o.isVisible = true
        SnackViews.setListLocked(binding, true)
        SortViews.hideWithAnimation(binding.p)
        fragment.snack.dismiss()
        fragment.setMenuItemsEnabled(false)
    }
}
