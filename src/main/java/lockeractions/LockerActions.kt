package lockeractions

import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import app.group.HomeAction
import app.locker.action.LockerAction
import app.locker.action.SharedViewState
import com.quarolia.domain.model.locker.contentitem.FileItem
import com.quarolia.domain.model.locker.contentitem.FolderItem
import com.quarolia.domain.model.locker.contentitem.LockerItem
import com.quarolia.feature_home.databinding.FragmentSharedLockersBinding
import com.quarolia.feature_home.ui.SharedLockersFragment
import com.quarolia.feature_home.ui.content
import helpers.showLockerDetails
import kotlinx.coroutines.CoroutineScope

/** The selection snackbar's download: the selected files are downloaded. */
class DownloadSelectedAction(private val fragment: SharedLockersFragment) : () -> Unit {
    override fun invoke() =
        fragment.lockerViewModel.onEvent(LockerAction.Download(fragment.contentAdapter.selectedItems.filterIsInstance<FileItem>()))
}

/** Upload into the open locker or folder: the view model opens the file picker. */
class UploadFileAction(private val fragment: SharedLockersFragment) : () -> Unit {
    override fun invoke() = fragment.lockerViewModel.onEvent(LockerAction.OpenFileChooser)
}

/** The empty locker's upload button. */
class EmptyLockerUploadAction(private val fragment: SharedLockersFragment) : () -> Unit {
    override fun invoke() = fragment.lockerViewModel.onEvent(LockerAction.OpenFileChooser)
}

/** A tap on the open locker's title: its details. */
class LockerTitleAction(private val fragment: SharedLockersFragment) : () -> Unit {
    override fun invoke() = fragment.requireContext().showLockerDetails(fragment.lockerViewModel)
}

/** A tap on the empty locker's title: its details. */
class EmptyLockerTitleAction(private val fragment: SharedLockersFragment) : () -> Unit {
    override fun invoke() = fragment.requireContext().showLockerDetails(fragment.lockerViewModel)
}

/** Once the lockers are in the list, it goes back to where it was scrolled. */
class LockersSubmittedCallback(private val state: SharedViewState, private val binding: FragmentSharedLockersBinding) : () -> Unit {
    override fun invoke() = scrollTo(binding.content, state.currentScrollPosition)
}

internal fun scrollTo(list: RecyclerView, position: Int) {
    if (position in 0 until (list.adapter?.itemCount ?: 0)) list.scrollToPosition(position)
}

/** The path bar in a sub-folder: up one folder. */
class PathFolderAction(private val fragment: SharedLockersFragment) : () -> Unit {
    override fun invoke() = fragment.lockerViewModel.onEvent(LockerAction.OnBackPressed)
}

/** The path bar in a folder of the locker root: back to the locker's root. */
class PathHomeAction(private val fragment: SharedLockersFragment) : () -> Unit {
    override fun invoke() = fragment.lockerViewModel.onEvent(LockerAction.OnBackPressed)
}

/** The path bar at a locker's root: the locker's actions. */
class PathLockerAction(private val fragment: SharedLockersFragment) : () -> Unit {
    override fun invoke() {
        val state = fragment.lockerViewModel.viewState.value ?: return
        val locker = state.selectedLocker ?: return
        fragment.navigation.navigateToLockerActionSheet(locker, state.isSelreMexEnabled, false)
    }
}

/** A locker's "more": its action sheet, told whether an upload runs inside it. */
class OpenLockerCoroutine(private val fragment: SharedLockersFragment, private val effect: HomeAction.MoreClicked) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val viewModel = fragment.lockerViewModel
        val locker = effect.item as LockerItem
        fragment.navigation.navigateToLockerActionSheet(
            locker,
            viewModel.currentState().isSelreMexEnabled,
            viewModel.checkSyncProgressInsideLockerUseCase(locker)
        )
    }
}

/** A folder's "more": its action sheet, told whether a transfer runs and whether one runs inside it. */
class OpenFolderCoroutine(private val fragment: SharedLockersFragment, private val effect: HomeAction.MoreClicked) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val viewModel = fragment.lockerViewModel
        val folder = effect.item as FolderItem
        fragment.navigation.navigateToFolderActionSheet(
            folder,
            viewModel.checkIfSyncCurrentlyInProgressUseCase(),
            viewModel.checkSyncProgressUseCase(listOf(folder))
        )
    }
}

/** A file's "more": its action sheet, told whether a transfer runs. */
class OpenFileCoroutine(private val fragment: SharedLockersFragment, private val effect: HomeAction.MoreClicked) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.navigation.navigateToFileActionSheet(
            effect.item as FileItem,
            fragment.lockerViewModel.checkIfSyncCurrentlyInProgressUseCase()
        )
    }
}

/** Notifications allowed: the activity starts following them. */
class PermissionGrantedAction(private val fragment: SharedLockersFragment) : () -> Unit {
    override fun invoke() = fragment.activityHelper.observeNotifications()
}

/** Notifications refused: the user is told transfers will run without them. */
class PermissionDeniedAction(private val fragment: SharedLockersFragment) : () -> Unit {
    override fun invoke() =
        Toast.makeText(fragment.requireContext(), com.quarolia.ui.R.string.notifications_permission_denied, Toast.LENGTH_SHORT).show()
}
