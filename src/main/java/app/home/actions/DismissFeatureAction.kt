package app.home.actions

import app.group.HomeEvent
import com.quarolia.feature_home.ui.MyLockersFragment
import com.quarolia.feature_home.ui.homeViewModel

/**
 * Used as the biometric prompt's success path, sending FinalizeBiometric.
 */
class DismissFeatureAction(private val fragment: MyLockersFragment) : () -> Unit {
    override fun invoke() {
        fragment.homeViewModel.sendEvent(HomeEvent.FinalizeBiometric)
    }
}
