/*
 * Collects values from one SharedViewState snapshot and shows the fragment's menu popup. A
 * MenuActionHandler receives the chosen action, and a sync-progress check matching the selection
 * type goes with it.
 */
package com.quarolia.feature_home.ui

import app.locker.action.SharedViewState
import com.quarolia.domain.model.locker.contentitem.FolderItem
import com.quarolia.domain.model.locker.contentitem.LockerItem
import app.locker.content.containsFile
import kotlinx.coroutines.CoroutineScope

class ShowMenuPopupAction(
    private val state: SharedViewState,
    private val fragment: MyLockersFragment
) : suspend (CoroutineScope) -> Unit {

  public override suspend fun invoke(scope: CoroutineScope) {
    val isFolder = state.selectedFolder is FolderItem
    val isLocker = state.selectedFolder is LockerItem
    val activityHelper = fragment.activityHelper
    // canModify is whatever containsFile reports for the current items.
    val canModify = state.currentItems.containsFile()
    val lockerItem = state.selectedLocker
    val menuActionCallback = MenuActionHandler(fragment)
    val isPinned = state.isSelreMexEnabled
    // Any selection that is not a FolderItem is cast to LockerItem and checked with the
    // locker-level use case. A FolderItem is wrapped in a one-element list for the list-based
    // check.
    val syncProgressCheck = if (!isFolder) {
      val item = state.selectedFolder as LockerItem
      fragment.viewModel.checkSyncProgressInsideLockerUseCase(item)
    } else {
      fragment.viewModel.checkSyncProgressUseCase(listOf(
        state.selectedFolder as FolderItem
      ))
    }
    activityHelper.showMenuPopUp(isFolder, isLocker, canModify, lockerItem, isPinned, menuActionCallback, syncProgressCheck)
  }
}
