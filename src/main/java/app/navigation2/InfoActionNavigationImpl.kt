package app.navigation2

import com.quarolia.domain.interfaces.navigation.InfoActionNavigation
import com.quarolia.domain.model.locker.contentitem.LockerItem
import com.quarolia.domain.model.locker.contentitem.RootFolderItem
import app.home.actions.HomeFragmentDirections
import navigator.AppNavigator

/**
 * Share entry from the info action sheet, using the info-sheet-specific action.
 */
class InfoActionNavigationImpl(
    private val appNavigator: AppNavigator
) : InfoActionNavigation {

    /**
     * fromHome is false here even though the action comes from HomeFragmentDirections.
     */
    override fun navigateToSelreMex(
        locker: LockerItem,
        item: RootFolderItem?
    ) = appNavigator.navigate(
        HomeFragmentDirections.actionInfoActionSheetToSelreMex(
            locker = locker,
            rootFolderItem = item,
            fromHome = false
        )
    )
}
