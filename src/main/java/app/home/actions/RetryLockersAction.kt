/*
 * When invoked, this callback sends LockerAction.OpenFileChooser to the shared lockers fragment's
 * locker view model.
 */
package app.home.actions

import app.locker.action.LockerAction
import com.quarolia.feature_home.ui.SharedLockersFragment

class RetryLockersAction(
    private val fragment: SharedLockersFragment
) : () -> Unit {

    override fun invoke() {
        fragment.lockerViewModel.onAction(LockerAction.OpenFileChooser)
    }
}
