/*
 * Leaves the migration screen for splash, login or home through the app navigator.
 */
package app.navigation2

import app.R
import com.quarolia.domain.interfaces.navigation.FromMigrationNavigation
import navigator.AppNavigator

/** Out of the migration screen. */
class FromMigrationNavigator(private val appNavigator: AppNavigator) : FromMigrationNavigation {

    /**
     * Splash and login are reached by destination id, and home by the migration screen's own
     * action.
     */
    override fun navigateToSplash() = appNavigator.navigate(action = R.id.splashFragment)

    override fun navigateToLogin() = appNavigator.navigate(action = R.id.loginFragment)

    override fun navigateToHome() = appNavigator.navigate(action = R.id.action_migrationFragment_to_homeFragment)
}
