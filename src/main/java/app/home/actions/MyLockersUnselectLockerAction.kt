/*
 * When invoked, sends UnselectSelectedLocker to the My Lockers fragment's operations view model,
 * clearing the current locker selection there.
 */
package app.home.actions

import app.locker.action.LockerAction
import com.quarolia.feature_home.ui.MyLockersFragment

internal class MyLockersUnselectLockerAction(
    private val fragment: MyLockersFragment
) : Function0<Unit> {

    override fun invoke() {
        val fragment = fragment

        fragment.operationsViewModel().processViewEvent(LockerAction.UnselectSelectedLocker)
    }
}
