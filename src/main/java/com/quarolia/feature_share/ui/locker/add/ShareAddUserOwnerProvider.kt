/*
 * Returns the fragment it was built with, serving as an owner supplier.
 */
package com.quarolia.feature_share.ui.locker.add

import androidx.fragment.app.Fragment

class ShareAddUserOwnerProvider(
    private val fragment: Fragment
) : () -> Fragment {

    override fun invoke(): Fragment {
        return fragment
    }
}
