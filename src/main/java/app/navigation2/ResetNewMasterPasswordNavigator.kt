/*
 * Sends the user home through the shared AppNavigator once a new master password has been set.
 */
package app.navigation2

import navigator.AppNavigator
import app.recovery.password.ResetNewMasterPasswordToHomeDirections
import com.quarolia.domain.interfaces.navigation.ResetNewMasterPasswordNavigation

class ResetNewMasterPasswordNavigator(private val appNavigator: AppNavigator) : ResetNewMasterPasswordNavigation {

    override fun navigateToHome() {
        // The home action takes three string arguments, and each gets the literal text "null"
        // rather than a Kotlin null value.
        appNavigator.navigate(
            ResetNewMasterPasswordToHomeDirections.ActionResetNewMasterPasswordFragmentToHomeFragment("null", "null", "null")
        )
    }
}
