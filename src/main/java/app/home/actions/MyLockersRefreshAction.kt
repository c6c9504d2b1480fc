/*
 * When invoked, sends the Refresh locker event to the My Lockers fragment's operations view model.
 */
package app.home.actions

import app.locker.action.LockerAction
import com.quarolia.feature_home.ui.MyLockersFragment

class MyLockersRefreshAction(
    private val fragment: MyLockersFragment
) : Function0<Unit> {

    override fun invoke() {
        val fragment = fragment

        fragment.operationsViewModel().processViewEvent(LockerAction.Refresh)
    }
}
