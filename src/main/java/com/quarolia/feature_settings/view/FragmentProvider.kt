package com.quarolia.feature_settings.view

import androidx.fragment.app.Fragment

/** Supplies [fragment] itself as the view model store owner. */
class FragmentProvider(val fragment: Fragment) : () -> Fragment {
    /**
     * Returns the same fragment on every call, so view models are scoped to it.
     */
    override fun invoke(): Fragment {
        return fragment
    }
}
