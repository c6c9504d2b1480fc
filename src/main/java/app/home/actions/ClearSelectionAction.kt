/*
 * Clears selection on the shared lockers screen by sending a back-press action to the fragment's
 * locker view model.
 */
package app.home.actions

import app.locker.action.LockerAction
import com.quarolia.feature_home.ui.SharedLockersFragment

class ClearSelectionAction(
    private val fragment: SharedLockersFragment
) : () -> Unit {

    override fun invoke() {
        fragment.lockerViewModel.onAction(
            LockerAction.OnBackPressed
        )
    }
}
