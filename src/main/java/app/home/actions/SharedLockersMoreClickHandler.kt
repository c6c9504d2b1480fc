/*
 * Opens the locker action sheet for the tapped item. It passes a flag read from the locker view
 * model's current state and that locker's sync progress.
 */
package app.home.actions

import com.quarolia.domain.model.locker.contentitem.LockerItem
import com.quarolia.feature_home.ui.SharedLockersFragment
import app.group.HomeAction

class SharedLockersMoreClickHandler(
    private val fragment: SharedLockersFragment,
    private val holder: HomeAction.MoreClicked,
) {
    suspend fun handleMoreClick() {
        // item must be a LockerItem, or the cast throws.
        fragment.navigation.navigateToLockerActionSheet(
            holder.item as LockerItem,
            fragment.lockerViewModel.currentState().isSelreMexEnabled,
            fragment.lockerViewModel.checkSyncProgressInsideLockerUseCase(
                holder.item as LockerItem,
            ),
        )
    }
}
