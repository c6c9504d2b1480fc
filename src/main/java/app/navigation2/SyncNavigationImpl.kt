package app.navigation2

import app.sync.ui.NavActions
import com.quarolia.domain.interfaces.navigation.SyncNavigation
import navigator.AppNavigator

/**
 * Navigation out of the transfers screen: a transfer's row goes home, to its locker and folder.
 */
class SyncNavigationImpl(
    private val appNavigator: AppNavigator
) : SyncNavigation {

    override fun navigateToHome(lockerId: String, folderPath: String, fileName: String) = appNavigator.navigate(
        NavActions.SyncToHomeAction(lockerId, folderPath, fileName)
    )
}
