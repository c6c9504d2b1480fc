/*
 * Callback that tells the locker view model to unselect the selected locker.
 */
package app.home.actions

import com.quarolia.feature_home.ui.SharedLockersFragment
import app.locker.action.LockerAction

class SharedLockersFragmentActionA(
    private val fragment: SharedLockersFragment,
) : Function0<Unit> {
    override fun invoke() {
        fragment.lockerViewModel.onAction(LockerAction.UnselectSelectedLocker)
    }
}
