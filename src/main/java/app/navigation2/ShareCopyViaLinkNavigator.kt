/*
 * Opens the share-copy-via-link screen through a global navigation-graph action, with the given
 * FileItem as its argument.
 */
package app.navigation2

import navigator.AppNavigator
import app.navigation.NavigationDirections
import com.quarolia.domain.interfaces.navigation.ShareCopyViaLinkNavigation
import com.quarolia.domain.model.locker.contentitem.FileItem

class ShareCopyViaLinkNavigator(private val appNavigator: AppNavigator) : ShareCopyViaLinkNavigation {

    override fun navigateToShareCopyViaLink(file: FileItem) {
        appNavigator.navigate(
            NavigationDirections.actionHomeToShareCopyViaLink(file)
        )
    }
}
