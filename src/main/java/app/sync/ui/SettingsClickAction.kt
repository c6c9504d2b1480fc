package app.sync.ui

import T.MutableState
import com.quarolia.feature_settings.view.SettingsFragment

/**
 * Mode 0 sets the target [MutableState] to false; any other mode opens the
 * subscription plans from the target [SettingsFragment].
 */
class SettingsClickAction(
    val target: Any,
    val mode: Int
) : () -> Unit {
    override fun invoke() {
        when (mode) {
            // The cast to target must match the mode: 0 needs a MutableState, any other value a
            // SettingsFragment, or a ClassCastException is thrown.
            0 -> (target as MutableState<Boolean>).value = false
            else -> (target as SettingsFragment).navigation.navigateToSubscriptionPlans()
        }
    }
}
