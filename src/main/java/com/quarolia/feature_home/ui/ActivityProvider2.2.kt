package com.quarolia.feature_home.ui

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/**
 * Same as ActivityProvider; throws when the fragment is detached at call time.
 */
internal class ActivityProvider2(private val fragment: Fragment) : () -> FragmentActivity {
    override fun invoke(): FragmentActivity {
        return fragment.requireActivity()
    }
}
