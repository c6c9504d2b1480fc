/*
 * Records the go-premium display analytics event first, then opens the go-premium modal, whose
 * button runs MyLockersGoPremiumLinkAction for the same fragment.
 */
package com.quarolia.feature_home.ui

import actionsheet.showGoPremiumModal

internal class MyLockersGoPremiumDisplayAction(
    private val fragment: MyLockersFragment,
) : () -> Unit {
    override fun invoke() {
        RequestFileModalAnalyticsResolver(fragment, null, null)().goPremiumDisplay()
        fragment.requireActivity().showGoPremiumModal(onGoPremiumClick = MyLockersGoPremiumLinkAction(fragment))
    }
}
