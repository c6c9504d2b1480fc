package app.navigation2

import com.quarolia.android.encrypt.cloud.R
import androidx.navigation.ActionOnlyNavDirections
import com.quarolia.domain.interfaces.navigation.LockNavigation
import lock.LockFragmentDirections
import navigator.AppNavigator

/**
 * Navigation out of the lock screen.
 */
class LockNavigationImpl(
    private val appNavigator: AppNavigator
) : LockNavigation {

    /**
     * The locker, folder and file arguments are the literal string "null", not a Kotlin null, so
     * the home screen receives non-null text.
     */
    override fun navigateToHome() = appNavigator.navigate(
        action = LockFragmentDirections.actionLockFragmentToHomeFragment(
            lockerId = "null",
            folderPath = "null",
            fileName = "null"
        )
    )

    override fun navigateToLogin() = appNavigator.navigate(
        ActionOnlyNavDirections(R.id.action_lock_to_login)
    )

    override fun navigateToResetMasterPassword() = appNavigator.navigate(
        ActionOnlyNavDirections(R.id.action_lock_to_reset_master_password)
    )

    /**
     * Leaves the lock screen for the organization invitation flow with no arguments.
     */
    override fun navigateToOrganizationInvitation() = appNavigator.navigate(
        ActionOnlyNavDirections(R.id.action_lock_to_organization_invitation)
    )
}
