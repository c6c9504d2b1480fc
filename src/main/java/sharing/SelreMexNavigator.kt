/*
 * Implements the navigation contract by turning a locker's shared receivers into an array argument
 * for the share-add-user destination, then passing the generated directions to the app navigator.
 */
package sharing

import com.quarolia.domain.interfaces.navigation.SelreMexNavigation
import com.quarolia.domain.model.locker.SharedReceiver
import com.quarolia.domain.model.locker.contentitem.LockerItem
import com.quarolia.domain.model.locker.contentitem.RootFolderItem
import navigation.AppNavigator
import app.selremex.ui.SelreMexFragmentDirections

class SelreMexNavigator(private val appNavigator: AppNavigator) : SelreMexNavigation {
    override fun navigateToShareAddUser(
        locker: LockerItem,
        item: RootFolderItem,
        isUserB2B: Boolean,
    ) {
        // Copied into an array below because the generated directions take the receivers as an
        // array argument.
        val lockerParticipants: Collection<SharedReceiver> = locker.sharedEmails

        appNavigator.navigate(
            SelreMexFragmentDirections.actionToShareAddUser(
                sharedReceivers = lockerParticipants.toTypedArray(),
                isUserB2B,
            ),
        )
    }
}
