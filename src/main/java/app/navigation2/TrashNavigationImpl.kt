/*
 * Turns each trash route into one app navigator call. Each call uses the action-sheet, global or
 * trash-screen direction class that owns the destination.
 */
package app.navigation2

import actionsheet.TrashActionSheetDirections
import app.home.actions.TrashFragmentDirections
import app.navigation.NavigationDirections
import com.quarolia.domain.interfaces.navigation.TrashNavigation
import com.quarolia.domain.model.locker.contentitem.TrashItem
import com.quarolia.feature_home.R
import navigator.AppNavigator

/** The trash screen's routes: its search, an item's sheet and info, the summary sheet, and back. */
class TrashNavigationImpl(private val appNavigator: AppNavigator) : TrashNavigation {

    /**
     * Search is reached by destination id with no arguments.
     */
    override fun navigateToSearch() {
        appNavigator.navigate(action = R.id.searchTrashFragment)
    }

    override fun navigateToTrashItemInfo(item: TrashItem) {
        // Item info is an action of the trash action sheet and carries the whole TrashItem.
        appNavigator.navigate(TrashActionSheetDirections.ToTrashItemInfoAction(item))
    }

    override fun navigateTrashItemActionSheet(item: TrashItem) {
        appNavigator.navigate(NavigationDirections.ToTrashActionSheetAction(item))
    }

    /**
     * The summary sheet receives a size and last-modified text the caller has already worked out.
     */
    override fun navigateTrashSummaryActionSheet(totalSize: Long, lastModified: String) {
        appNavigator.navigate(TrashFragmentDirections.TrashToSummaryActionSheet(totalSize, lastModified))
    }

    override fun navigateBack() {
        // navigateUp returns to the previous destination rather than a fixed one.
        appNavigator.navigateUp()
    }
}
