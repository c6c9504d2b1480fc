package actions

import app.locker.action.LockerAction
import app.locker.action.SharedViewState
import com.quarolia.domain.enums.ActionState
import com.quarolia.domain.model.locker.contentitem.FileItem
import com.quarolia.feature_home.ui.SharedLockersFragment

/** Download one file. */
class DownloadFileAction(private val kind: Int, private val fragment: SharedLockersFragment, private val file: FileItem) : () -> Unit {
    override fun invoke() = fragment.lockerViewModel.onEvent(LockerAction.Download(listOf(file)))
}

/** The empty locker's request-files button: a request link for the locker (premium where it is marked so). */
class EmptyLockerManageAction(
    private val actionState: ActionState,
    private val state: SharedViewState,
    private val fragment: SharedLockersFragment,
) : () -> Unit {
    override fun invoke() {
        if (actionState == ActionState.PREMIUM) fragment.lockerViewModel.onEvent(LockerAction.UpgradePlan)
        else fragment.lockerViewModel.onEvent(LockerAction.RequestFilesClicked)
    }
}
