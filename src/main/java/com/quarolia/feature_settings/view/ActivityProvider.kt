/*
 * Supplies the fragment's hosting activity as a function value, fetched anew on each call.
 */
package com.quarolia.feature_settings.view

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/** Supplies the activity hosting [fragment]. */
class ActivityProvider(val fragment: Fragment) : () -> FragmentActivity {
    override fun invoke(): FragmentActivity {
        // Throws if the fragment is not attached.
        return fragment.requireActivity()
    }
}
