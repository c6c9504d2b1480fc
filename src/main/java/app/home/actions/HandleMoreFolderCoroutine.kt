/*
 * Opens the folder action sheet for a more-click. The general sync check feeds isSyncingUi, and a
 * check scoped to this one folder feeds isSyncInProgress.
 */
package app.home.actions

import app.group.HomeAction
import com.quarolia.domain.model.locker.contentitem.FolderItem
import com.quarolia.feature_home.ui.MyLockersFragment

suspend fun handleMoreFolderCoroutine(
    fragment: MyLockersFragment,
    action: HomeAction.MoreClicked,
) {
    // The cast throws unless the clicked item is a FolderItem.
    val folderItem = action.item as FolderItem

    fragment.navigation.navigateToFolderActionSheet(
        folderItem = folderItem,
        isSyncingUi = fragment.lockerViewModel.checkIfSyncInProgressUseCase(),
        isSyncInProgress = fragment.lockerViewModel.checkSyncProgressUseCase(listOf(folderItem))
    )
}
