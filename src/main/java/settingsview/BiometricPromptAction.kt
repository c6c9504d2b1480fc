package settingsview

import com.quarolia.feature_settings.view.SettingsFragment

context (SettingsFragment)
/**
 * Success shows a message and then runs onDone; identity must be non-null or this throws.
 */
class BiometricPromptAction(
    private val onDone: () -> Unit
) : (String) -> Unit {
    override fun invoke(pass: String) {
        biometricManager.showBiometricPromptEncrypt(
            fragment = this@SettingsFragment,
            ShowMessageAction(onDone),
            DispatchFlagEventAction(),
            identity = viewModel.currentState.identity!!,
            pass = pass
        )
    }
}
