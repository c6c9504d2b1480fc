/*
 * Adapts FragmentSharedLockersBinding.bind into a function object that maps an already inflated
 * View to its generated binding.
 */
package com.quarolia.feature_home.ui

import android.view.View
import com.quarolia.feature_home.databinding.FragmentSharedLockersBinding

internal object BindingFunction : (View) -> FragmentSharedLockersBinding {
    override fun invoke(p1: View): FragmentSharedLockersBinding {
        return FragmentSharedLockersBinding.bind(p1)
    }
}
