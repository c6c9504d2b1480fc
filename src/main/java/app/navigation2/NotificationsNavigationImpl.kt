/*
 * Routes navigation from the notifications screen through the injected AppNavigator, with one
 * navigate call per method, mixing notifications-specific action ids with home-prefixed and shared
 * directions.
 */
package app.navigation2

import com.quarolia.android.encrypt.cloud.R
import androidx.navigation.ActionOnlyNavDirections
import com.quarolia.domain.interfaces.navigation.NotificationsNavigation
import app.navigation.NavigationDirections
import app.home.actions.HomeFragmentDirections
import navigator.AppNavigator
import notifications.NotificationsFragmentDirections

class NotificationsNavigationImpl(
    private val appNavigator: AppNavigator
) : NotificationsNavigation {

    /**
     * The three offers arguments are the literal text "null", not a Kotlin null, so the home
     * destination receives non-null strings.
     */
    override fun navigateToLocker() = appNavigator.navigate(
        action = HomeFragmentDirections.actionToHomeFragment(
            offersFeatureName = "null",
            offersSourceName = "null",
            offersSourceDetails = "null"
        )
    )

    override fun navigateToTrash() = appNavigator.navigate(
        HomeFragmentDirections.actionToTrashFragment()
    )

    override fun navigateToResetMasterPassword() = appNavigator.navigate(
        ActionOnlyNavDirections(R.id.action_notifications_to_reset_master_password)
    )

    /**
     * The update flag is passed on unchanged to the recovery key screen.
     */
    override fun navigateToResetRecoveryKey(update: Boolean) = appNavigator.navigate(
        NotificationsFragmentDirections.actionNotificationsToResetRecoveryKey(update = update)
    )

    override fun navigateToSettings() = appNavigator.navigate(
        ActionOnlyNavDirections(R.id.action_notifications_to_settings)
    )

    override fun navigateToAppRateFeedbackDialog() = appNavigator.navigate(
        NavigationDirections.actionToAppRateFeedbackDialog()
    )

    /**
     * Uses the home-prefixed subscription action id, unlike the notifications-prefixed ids used
     * for settings and master password reset.
     */
    override fun navigateToSubscriptionPlans() = appNavigator.navigate(
        ActionOnlyNavDirections(R.id.action_home_to_subscription_plans)
    )
}
