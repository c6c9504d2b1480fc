package com.quarolia.feature_home.ui

import androidx.fragment.app.Fragment

/**
 * Returns the same captured fragment each time it is invoked.
 */
class FragmentGetterAlt(
    private val fragment: Fragment
) : Function0<Fragment> {

  public operator override fun invoke(): Fragment = fragment
}
