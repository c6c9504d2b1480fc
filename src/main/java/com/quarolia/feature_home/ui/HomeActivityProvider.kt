/*
 * Returns the activity hosting the fragment on each invoke. requireActivity throws
 * IllegalStateException if there is none yet or any longer.
 */
package com.quarolia.feature_home.ui

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

class HomeActivityProvider(
    private val fragment: Fragment,
) : () -> FragmentActivity {

    override fun invoke(): FragmentActivity = fragment.requireActivity()
}
