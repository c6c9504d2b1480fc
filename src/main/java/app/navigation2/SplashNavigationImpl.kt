/*
 * Sends the splash screen on to one of six flows its check picked: lock, onboarding, login,
 * creating a master password, finishing account setup, or key migration. Each method wraps one
 * action id of the splash fragment in ActionOnlyNavDirections and hands it to the app navigator,
 * so no destination receives any arguments.
 */
package app.navigation2

import androidx.navigation.ActionOnlyNavDirections
import app.R
import com.quarolia.domain.interfaces.navigation.SplashNavigation
import navigator.AppNavigator

/**
 * Navigation out of the splash screen to the flow its check picked.
 */
class SplashNavigationImpl(
    private val appNavigator: AppNavigator
) : SplashNavigation {

    override fun navigateToLock() = appNavigator.navigate(
        ActionOnlyNavDirections(R.id.action_splashFragment_to_lockFragment)
    )

    override fun navigateToOnboarding() = appNavigator.navigate(
        ActionOnlyNavDirections(R.id.action_splashFragment_to_onboardingFragment)
    )

    override fun navigateToLogin() = appNavigator.navigate(
        ActionOnlyNavDirections(R.id.action_splashFragment_to_loginFragment)
    )

    override fun navigateToCreateMasterPassword() = appNavigator.navigate(
        ActionOnlyNavDirections(R.id.action_splashFragment_to_createMasterPasswordFragment)
    )

    override fun navigateToFinishSettingAccount() = appNavigator.navigate(
        ActionOnlyNavDirections(R.id.action_splashFragment_to_finishSettingAccountFragment)
    )

    /**
     * Key migration uses the splash fragment's own action to the migration screen.
     */
    override fun navigateToKeyMigration() = appNavigator.navigate(
        ActionOnlyNavDirections(R.id.action_splashFragment_to_migrationFragment)
    )
}
