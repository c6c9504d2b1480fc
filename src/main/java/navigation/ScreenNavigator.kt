package navigation

import android.content.Intent
import app.navigation.NavigationDirections
import navigator.AppNavigator

/**
 * Opens the transfers from a launch intent: the sync link of a transfer notification leads to the
 * transfers screen or, with the new transfers, to the list of the lockers that hold the transfer.
 */
class ScreenNavigator(private val navigator: AppNavigator) {
    fun handleDeeplink(isSyncLink: Boolean) {
        if (isSyncLink) navigator.navigate(NavigationDirections.actionGlobalToPersonalSpaceCreation())
    }

    fun handleIntent(intent: Intent?) {
        if (intent?.dataString != SYNC_LINK) return
        navigator.navigate(
            if (intent.getBooleanExtra("lockerOwner", false)) {
                NavigationDirections.actionGlobalToMyLocker()
            } else {
                NavigationDirections.actionToSharedLockersFragment()
            },
        )
    }

    companion object {
        const val SYNC_LINK = "app://securevault.example/sync"
    }
}
