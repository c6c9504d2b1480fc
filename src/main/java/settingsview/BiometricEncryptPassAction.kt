package settingsview

import com.quarolia.feature_settings.view.SettingsFragment
import fragmentcallbacks.FragmentCallback

context (SettingsFragment)
/**
 * Throws if the current state has no identity when the password arrives.
 */
class BiometricEncryptPassAction : (String) -> Unit {
    override fun invoke(pass: String) {
        biometricManager.showBiometricPromptEncrypt(
            fragment = this@SettingsFragment,
            FragmentCallback(this@SettingsFragment, 4),
            DispatchEventAction(),
            identity = viewModel.currentState.identity!!,
            pass = pass
        )
    }
}
