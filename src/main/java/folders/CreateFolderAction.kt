package folders

import app.locker.action.LockerAction
import com.quarolia.feature_home.ui.SharedLockersFragment

/** The empty folder's create-folder button. */
class CreateFolderAction(private val fragment: SharedLockersFragment, private val kind: Int) : () -> Unit {
    override fun invoke() = fragment.lockerViewModel.onEvent(LockerAction.OpenFolderCreation)
}
