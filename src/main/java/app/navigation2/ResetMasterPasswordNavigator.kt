/*
 * Moves from the master password reset screen to the screen for setting a new master password. The
 * recovery key goes along as the action's only argument.
 */
package app.navigation2

import navigator.AppNavigator
import app.recovery.password.ResetMasterPasswordDirections
import com.quarolia.domain.interfaces.navigation.ResetMasterPasswordNavigation

class ResetMasterPasswordNavigator(private val appNavigator: AppNavigator) : ResetMasterPasswordNavigation {

    override fun navigateToResetNewMasterPassword(recoveryKey: String) {
        appNavigator.navigate(
            ResetMasterPasswordDirections.ActionToResetNewMasterPasswordFragment(
                recoveryKey
            )
        )
    }
}
