/*
 * Sends the app to the lock screen by calling the injected AppNavigator with the argument-free
 * action_app_locker action.
 */
package app.navigation2

import com.quarolia.android.encrypt.cloud.R
import androidx.navigation.ActionOnlyNavDirections
import com.quarolia.domain.interfaces.navigation.IdentityNavigation
import navigator.AppNavigator

class IdentityNavigationImpl(
    private val appNavigator: AppNavigator
) : IdentityNavigation {

    override fun navigateToLockScreen() = appNavigator.navigate(
        ActionOnlyNavDirections(R.id.action_app_locker)
    )
}
