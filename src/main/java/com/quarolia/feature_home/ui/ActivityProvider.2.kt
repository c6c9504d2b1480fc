package com.quarolia.feature_home.ui

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/**
 * Resolved lazily; requireActivity throws IllegalStateException if the fragment is not attached.
 */
internal class ActivityProvider(private val fragment: Fragment) : () -> FragmentActivity {
    override fun invoke(): FragmentActivity {
        return fragment.requireActivity()
    }
}
