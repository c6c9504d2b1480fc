/*
 * Opens the locker action sheet for a more-click, passing the current locker state's
 * isSelreMexEnabled flag and a sync check scoped to this locker.
 */
package app.home.actions

import app.group.HomeAction
import com.quarolia.domain.model.locker.contentitem.LockerItem
import com.quarolia.feature_home.ui.MyLockersFragment

suspend fun handleMoreLockerCoroutine(
    fragment: MyLockersFragment,
    action: HomeAction.MoreClicked,
) {
    // The cast throws unless the clicked item is a LockerItem.
    val lockerItem = action.item as LockerItem

    fragment.navigation.navigateToLockerActionSheet(
        lockerItem = lockerItem,
        isSelreMexEnabled = fragment.lockerViewModel.lockerState().isSelreMexEnabled,
        isSyncInProgress = fragment.lockerViewModel.checkSyncProgressInsideLockerUseCase(lockerItem),
    )
}
