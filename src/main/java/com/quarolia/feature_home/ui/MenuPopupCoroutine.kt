/*
 * Suspending block that reads the shared view state once, then asks the locker view model whether
 * a sync is running for the selected item. It then opens the menu popup with item-type flags, file
 * presence, the selected locker and an OptionSelectedAction click handler. Every value is read
 * before the popup opens, so the popup reflects that one snapshot of state.
 */
package com.quarolia.feature_home.ui

import app.locker.action.SharedViewState
import app.locker.content.containsFile
import com.quarolia.domain.model.locker.contentitem.FolderItem
import com.quarolia.domain.model.locker.contentitem.LockerItem
import kotlinx.coroutines.CoroutineScope

internal class MenuPopupCoroutine(
    private val state: SharedViewState,
    private val fragment: SharedLockersFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val selectedFolder = state.selectedFolder
        val isSelectedFolder = selectedFolder is FolderItem
        val isSelectedLocker = selectedFolder is LockerItem
        val activityHelper = fragment.activityHelper
        val hasFiles = state.currentItems.containsFile()
        val selectedLocker = state.selectedLocker
        // A new click handler is built for each popup; it routes the chosen entry back through the
        // fragment.
        val optionSelectedAction = OptionSelectedAction(fragment)
        val isVisible = state.isSelreMexEnabled
        val viewModel = fragment.lockerViewModel
        // Anything that is not a folder is treated as a locker
        val isSyncProgress: Boolean = if (isSelectedFolder) {
            val folder = selectedFolder as FolderItem
            // For a folder, the check wraps that single folder in a list; for a locker, a separate
            // use case takes the item directly.
            viewModel.checkSyncProgressUseCase.invoke(listOf(folder))
        } else {
            val locker = selectedFolder as LockerItem
            viewModel.checkSyncProgressInsideLockerUseCase.invoke(locker)
        }
        // isUploadInProgress carries the sync check result from above, so the popup sees the same
        // state that was read at the start.
        activityHelper.showMenuPopUp(
            isFolder = isSelectedFolder,
            isLocker = isSelectedLocker,
            containsAnyFile = hasFiles,
            selectedLocker = selectedLocker,
            selreMexIsEnabled = isVisible,
            itemClick = optionSelectedAction,
            isUploadInProgress = isSyncProgress
        )
    }
}
