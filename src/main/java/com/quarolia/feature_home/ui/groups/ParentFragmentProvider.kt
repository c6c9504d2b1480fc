/*
 * Returns the fragment given at construction on every call.
 */
package com.quarolia.feature_home.ui.groups

import androidx.fragment.app.Fragment

class ParentFragmentProvider(
    private val fragment: Fragment,
) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
