/*
 * Wraps a fixed Fragment as a no-argument producer that returns the same instance on every call.
 */
package com.quarolia.feature_home.ui

import androidx.fragment.app.Fragment

internal class FragmentProvider(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}
