package app.navigation2

import app.recovery.password.CreateMasterPasswordDirections
import com.quarolia.domain.interfaces.navigation.CreateMasterPasswordNavigation
import navigator.AppNavigator

/** From the new master password to the screen that shows its recovery key. */
class CreateMasterPasswordNavigator(private val appNavigator: AppNavigator) : CreateMasterPasswordNavigation {

    override fun navigateToRecoveryKey(password: String, recoveryCode: String) {
        appNavigator.navigate(
            CreateMasterPasswordDirections.ActionCreateMasterPasswordFragmentToGenerateRecoveryKeyFragment(password, recoveryCode)
        )
    }
}
