/*
 * Opens SelreMex from the locker action flow through HomeFragmentDirections and the injected
 * AppNavigator.
 */
package app.navigation2

import com.quarolia.domain.interfaces.navigation.LockerActionNavigation
import com.quarolia.domain.model.locker.contentitem.LockerItem
import com.quarolia.domain.model.locker.contentitem.RootFolderItem
import app.home.actions.HomeFragmentDirections
import navigator.AppNavigator

class LockerActionNavigationImpl(
    private val appNavigator: AppNavigator
) : LockerActionNavigation {

    /**
     * fromHome is true here, whereas the group and my-lockers navigators pass false.
     */
    override fun navigateToSelreMex(
        locker: LockerItem,
        item: RootFolderItem?
    ) = appNavigator.navigate(
        HomeFragmentDirections.actionHomeToSelreMex(
            locker = locker,
            rootFolderItem = item,
            fromHome = true
        )
    )
}
