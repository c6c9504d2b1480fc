package com.quarolia.feature_home.ui

import android.view.View
import com.google.android.material.appbar.AppBarLayout
import com.quarolia.feature_home.databinding.FragmentMyLockersBinding

class AppBarOffsetListener(
	private val binding: FragmentMyLockersBinding
) : AppBarLayout.OnOffsetChangedListener {
	/**
	 * -1 marks that the title's start position has not been captured yet.
	 */
	private var initialCloudTranslationX = -1f
	override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
		// Remember the title's starting position once it is shown, then shift it with the app bar
		if (initialCloudTranslationX == -1f && binding.cloudTitle.visibility == View.VISIBLE) {
			initialCloudTranslationX = binding.cloudTitle.x
		}
		// Offsets are zero or negative as the bar collapses, so an offset of -100 shifts the title
		// 80 px right.
		if (initialCloudTranslationX != -1f) binding.cloudTitle.x = (initialCloudTranslationX + verticalOffset * -0.8f)
	}
}
