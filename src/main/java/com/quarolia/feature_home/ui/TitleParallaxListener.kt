/*
 * Moves the shared title sideways in step with the app bar's collapse offset. The shift is
 * measured from the first x position seen while the title was visible.
 */
package com.quarolia.feature_home.ui

import android.view.View
import com.google.android.material.appbar.AppBarLayout
import com.quarolia.feature_home.databinding.FragmentSharedLockersBinding

/**
 * Simulates parallax effect while collapsing the toolbar
 */
class TitleParallaxListener(private val binding: FragmentSharedLockersBinding) :
    AppBarLayout.OnOffsetChangedListener {

    /**
     * A value of -1 means no base x has been captured yet, and capture waits until the title is
     * visible.
     */
    private var baseTitleX = -1f

    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        if (baseTitleX == -1f && binding.sharedTitle.visibility == View.VISIBLE) {
            baseTitleX = binding.sharedTitle.x
        }
        if (baseTitleX == -1f) return

        // The offset is negative while collapsing. For example, an offset of -100 places the title
        // 80 px right of its base.
        binding.sharedTitle.x = verticalOffset * -0.8f + baseTitleX
    }
}
