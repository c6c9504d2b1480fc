/*
 * Supplies the fragment's host activity at call time; requireActivity throws IllegalStateException
 * if the fragment is not attached when invoked.
 */
package com.quarolia.feature_home.ui

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

internal class TrashFragmentActivityProvider(
    private val fragment: Fragment,
) : () -> FragmentActivity {
    override fun invoke(): FragmentActivity = fragment.requireActivity()
}
