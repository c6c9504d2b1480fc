package com.quarolia.feature_home.ui

import links.startExternalLink

/**
 * Callback wrapper for go premium modal tap action.
 */
class SharedLockersGoPremiumTapAction(
    private val fragment: SharedLockersFragment,
) : () -> Unit {
    override fun invoke() {
        // Opens the plans page first, then records the tap, so analytics fires after the link is
        // launched.
        fragment.startExternalLink("https://app.example/plans/?pricing_variant=personal")
        fragment.requestFileModalAnalytics.goPremiumTap()
    }
}
