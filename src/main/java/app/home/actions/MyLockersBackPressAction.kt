/*
 * Forwards a back press on the My Lockers screen to the fragment's operations view model as an
 * OnBackPressed event.
 */
package app.home.actions

import app.locker.action.LockerAction
import com.quarolia.feature_home.ui.MyLockersFragment

internal class MyLockersBackPressAction(
    private val fragment: MyLockersFragment
) : Function0<Unit> {

    override fun invoke() {
        val fragment = fragment

        fragment.operationsViewModel().processViewEvent(LockerAction.OnBackPressed)
    }
}
