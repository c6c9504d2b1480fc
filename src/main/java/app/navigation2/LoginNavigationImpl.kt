/*
 * Moves from login to the lock screen through action_app_locker, where R resolves to app.R rather
 * than the cloud package's R.
 */
package app.navigation2

import androidx.navigation.ActionOnlyNavDirections
import app.R
import com.quarolia.domain.interfaces.navigation.LoginNavigation
import navigator.AppNavigator

class LoginNavigationImpl(
    private val appNavigator: AppNavigator
) : LoginNavigation {

    override fun navigateToLock() = appNavigator.navigate(
        ActionOnlyNavDirections(R.id.action_app_locker)
    )
}
