/*
 * Looks up the fragment's activity at call time, not at construction. It fails with
 * IllegalStateException if the fragment is detached.
 */
package com.quarolia.feature_home.ui

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

class FragmentActivityProvider(
    private val fragment: Fragment,
) : () -> FragmentActivity {

    override fun invoke(): FragmentActivity = fragment.requireActivity()
}
