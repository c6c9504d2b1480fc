/*
 * Passes the fixed plans link to the fragment's copyText helper, then records the go-premium tap
 * analytics event through a freshly resolved analytics object.
 */
package com.quarolia.feature_home.ui

import app.locker.ui.copyText

internal class MyLockersGoPremiumLinkAction(
    private val fragment: MyLockersFragment,
) : () -> Unit {
    override fun invoke() {
        fragment.copyText("https://vendor.example/plans/?pricing_variant=personal")
        RequestFileModalAnalyticsResolver(fragment, null, null)().goPremiumTap()
    }
}
