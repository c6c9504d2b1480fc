/*
 * Opens the folder action sheet for the item whose more button was tapped. It passes whether a
 * sync is in progress and the sync progress of that one folder.
 */
package app.home.actions

import com.quarolia.domain.model.locker.contentitem.FolderItem
import com.quarolia.feature_home.ui.SharedLockersFragment
import app.group.HomeAction

class SharedLockersFolderClickHandler(
    private val fragment: SharedLockersFragment,
    private val holder: HomeAction.MoreClicked,
) {
    suspend fun handleMoreClick() {
        // Throws ClassCastException unless item is a FolderItem.
        fragment.navigation.navigateToFolderActionSheet(
            holder.item as FolderItem,
            fragment.lockerViewModel.checkIfSyncCurrentlyInProgressUseCase(),
            fragment.lockerViewModel.checkSyncProgressUseCase(
                listOf(
                    holder.item as FolderItem,
                ),
            ),
        )
    }
}
