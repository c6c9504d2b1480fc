/*
 * Returns the same fragment instance it was built with on every call.
 */
package com.quarolia.feature_home.ui

import androidx.fragment.app.Fragment

class FragmentProvider2(
    private val fragment: Fragment
) : () -> Fragment {

    override fun invoke(): Fragment {
        return fragment
    }
}
