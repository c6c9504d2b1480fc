/*
 * Always returns the fragment it was constructed with.
 */
package com.quarolia.feature_home.ui

import androidx.fragment.app.Fragment

internal class TrashFragmentOwnerProvider(
    private val fragment: Fragment,
) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
