package app.home.actions

import app.group.HomeEvent
import com.quarolia.feature_home.ui.MyLockersFragment

/**
 * Used as the biometric failure path, sending FinalizeBiometric.
 */
class DismissFeatureAction(private val fragment: MyLockersFragment) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.sendEvent(HomeEvent.FinalizeBiometric)
    }
}
