/*
 * Opens the file action sheet for the clicked item and passes along whether a sync is in progress.
 * The cast throws if the item is not a FileItem.
 */
package app.home.actions

import app.group.HomeAction.MoreClicked
import com.quarolia.domain.model.locker.contentitem.FileItem
import com.quarolia.feature_home.ui.SharedLockersFragment

suspend fun SharedLockersFragment.sharedLockersFileActionSheetCoroutine(
        action: MoreClicked
    ) {
        this.navigation.navigateToFileActionSheet(
            action.item as FileItem,
            this.lockerViewModel.checkIfSyncCurrentlyInProgressUseCase()
        )
    }
