/*
 * Zero-argument callback that runs one of two actions, picked by kind.
 */
package app.home.actions

import app.autolock.AutoLockAction
import com.quarolia.feature_home.ui.GroupsMvpFragment

class GroupsMvpCallback(
    private val kind: Int,
    private val target: Any,
) : Function0<Unit> {
    override fun invoke() {
        // Kind 0 needs a GroupsMvpFragment target. Every other kind needs a function taking
        // AutoLockAction, or the cast throws.
        when (kind) {
            0 -> (target as GroupsMvpFragment).getGroupsMvpNavigation().navigateToSubscriptionPlans()
            else -> (target as (AutoLockAction) -> Unit).invoke(AutoLockAction.CANCEL)
        }
    }
}
