/*
 * Routes from the settings screen to subscription plans, the auto-lock action sheet, the app
 * rating feedback dialog and home.
 */
package app.navigation2

import app.R
import navigator.AppNavigator
import app.navigation.NavigationDirections
import settingsview.ActionSettingsFragmentDirections
import com.quarolia.domain.interfaces.navigation.SettingsNavigation

class SettingsNavigator(private val appNavigator: AppNavigator) : SettingsNavigation {

    /**
     * Subscription plans and home are reached by raw R.id actions with no arguments. The other two
     * routes use generated direction objects.
     */
    override fun navigateToSubscriptionPlans() {
        appNavigator.navigate(action = R.id.toSubscriptionPlans)
    }

    /**
     * The selected auto-lock timer id is passed through as the sheet's argument.
     */
    override fun navigateToAutoLockActionSheet(timerId: Long) {
        appNavigator.navigate(
            ActionSettingsFragmentDirections.toAutoLockActionSheetDirections(
                timerId
            )
        )
    }

    override fun navigateToAppRateFeedbackDialog() {
        appNavigator.navigate(NavigationDirections.actionGlobalAppRateFeedbackDialog())
    }

    override fun navigateHome() {
        appNavigator.navigate(action = R.id.toHomeFragment)
    }
}
