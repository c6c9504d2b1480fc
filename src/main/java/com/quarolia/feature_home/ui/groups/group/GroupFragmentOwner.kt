/*
 * Returns the fragment it was constructed with on every invoke, acting as a Fragment producer.
 */
package com.quarolia.feature_home.ui.groups.group

import androidx.fragment.app.Fragment

class GroupFragmentOwner(fragment: Fragment) : Function0<Fragment> {
    private val fragment: Fragment
    override operator fun invoke(): Fragment {
        return fragment
    }

    init {
        this.fragment = fragment
    }
}
