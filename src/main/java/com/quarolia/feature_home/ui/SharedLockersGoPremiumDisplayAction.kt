package com.quarolia.feature_home.ui

import androidx.fragment.app.FragmentActivity
import premium.showGoPremiumModal

/**
 * Logs the go premium modal display and shows the modal.
 */
class SharedLockersGoPremiumDisplayAction(
    private val fragment: SharedLockersFragment,
) : () -> Unit {
    override fun invoke() {
        // Records the display before showing the modal, so it is logged even if showing fails.
        fragment.requestFileModalAnalytics.goPremiumDisplay()
        val activity: FragmentActivity = fragment.requireActivity()
        // The tap callback is bound to this fragment so it opens the plans page and logs the tap.
        showGoPremiumModal(activity, SharedLockersGoPremiumTapAction(fragment))
    }
}
