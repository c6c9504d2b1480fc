/*
 * Opens SelreMex from the info action sheet, passing the locker and the optional root folder item
 * through the injected AppNavigator.
 */
package app.navigation2

import com.quarolia.domain.interfaces.navigation.InfoActionNavigation
import com.quarolia.domain.model.locker.contentitem.LockerItem
import com.quarolia.domain.model.locker.contentitem.RootFolderItem
import app.navigation.NavigationDirections
import navigator.AppNavigator

/**
 * The directions object is built by its constructor, and its flag is named isFromLockerList rather
 * than fromHome.
 */
class InfoActionNavigationImpl(
    private val appNavigator: AppNavigator
) : InfoActionNavigation {

    /**
     * isFromLockerList (fromHome) is false here, as the action starts at the info sheet.
     */
    override fun navigateToSelreMex(
        locker: LockerItem,
        item: RootFolderItem?
    ) = appNavigator.navigate(
        NavigationDirections.InfoActionSheetToSelreMexAction(
            locker = locker,
            rootFolderItem = item,
            isFromLockerList = false
        )
    )
}
