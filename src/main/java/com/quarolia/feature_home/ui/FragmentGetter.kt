package com.quarolia.feature_home.ui

import androidx.fragment.app.Fragment

/**
 * Hands back the fragment it was built with, on every call.
 */
class FragmentGetter(
    private val fragment: Fragment
) : Function0<Fragment> {

  public operator override fun invoke(): Fragment = fragment
}
