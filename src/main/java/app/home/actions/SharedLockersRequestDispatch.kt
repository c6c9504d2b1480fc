/*
 * Request action on the shared-lockers screen. Invoking it sends HomeClick to the locker view
 * model, with no other state read.
 */
package app.home.actions

import app.locker.action.LockerAction.HomeClick
import com.quarolia.feature_home.ui.SharedLockersFragment

class SharedLockersRequestDispatch(
        private val fragment: SharedLockersFragment
    ) : () -> Unit {
        override fun invoke() {
            fragment.lockerViewModel.processViewEvent(HomeClick)
        }
    }
