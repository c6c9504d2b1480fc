/*
 * Opens the recovery key generation screen from the recovery key reset screen. The password,
 * recovery code and update flag are passed on unchanged, in the same order as this method's
 * parameters.
 */
package app.navigation2

import navigator.AppNavigator
import app.recovery.ResetRecoveryKeyFragmentDirections
import com.quarolia.domain.interfaces.navigation.ResetRecoveryKeyNavigation

class ResetRecoveryKeyNavigator(private val appNavigator: AppNavigator) : ResetRecoveryKeyNavigation {

    override fun navigateToGenerateNewRecoveryKey(password: String, recoveryCode: String, update: Boolean) {
        appNavigator.navigate(
            ResetRecoveryKeyFragmentDirections.ToGenerateRecoveryKeyAction(
                password,
                recoveryCode,
                update
            )
        )
    }
}
