/*
 * Opens the file action sheet for a more-click, passing whether the locker view model reports a
 * sync in progress.
 */
package app.home.actions

import app.group.HomeAction
import com.quarolia.domain.model.locker.contentitem.FileItem
import com.quarolia.feature_home.ui.MyLockersFragment

suspend fun handleMoreFileCoroutine(
    fragment: MyLockersFragment,
    action: HomeAction.MoreClicked
) {
    // The cast throws unless the clicked item is a FileItem, so only file items may be routed
    // here.
    val fileItem = action.item as FileItem

    fragment.navigation.navigateToFileActionSheet(
        fileItem = fileItem,
        isSyncInProgress = fragment.lockerViewModel.checkIfSyncInProgressUseCase(),
    )
}
