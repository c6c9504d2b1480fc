/*
 * Primary shared-lockers action that sends OnBackPressed to the locker view model, the same event
 * as the secondary dispatch.
 */
package app.home.actions

import app.locker.action.LockerAction
import com.quarolia.feature_home.ui.SharedLockersFragment

class SharedLockersPrimaryDispatch(
        private val fragment: SharedLockersFragment
    ) : () -> Unit {
        override fun invoke() {
            fragment.lockerViewModel.processViewEvent(LockerAction.OnBackPressed)
        }
    }
