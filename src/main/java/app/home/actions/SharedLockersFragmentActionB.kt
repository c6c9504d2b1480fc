/*
 * Callback that sends ViewCreated to the fragment's viewModel, not to its lockerViewModel.
 */
package app.home.actions

import com.quarolia.feature_home.ui.SharedLockersFragment
import app.locker.action.LockerAction

class SharedLockersFragmentActionB(
    private val fragment: SharedLockersFragment,
) : Function0<Unit> {
    override fun invoke() {
        fragment.viewModel.onAction(LockerAction.ViewCreated)
    }
}
