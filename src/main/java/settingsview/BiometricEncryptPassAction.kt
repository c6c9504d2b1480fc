package settingsview

import com.quarolia.feature_settings.view.SettingsFragment
import com.quarolia.feature_settings.view.SettingsFragmentUncheckAction

/**
 * The master password entered to allow screen capture while biometric unlock is on: once it is kept
 * behind the biometric prompt, screen capture is allowed.
 * Throws if the current state has no identity when the password arrives.
 */
class BiometricEncryptPassAction(private val fragment: SettingsFragment) : (String) -> Unit {
    override fun invoke(pass: String) {
        fragment.biometricManager.showBiometricPromptEncrypt(
            fragment = fragment,
            ShowMessageAction(fragment, SettingsFragmentUncheckAction(fragment)),
            { fragment.viewModel.finalizeScreenCapture() },
            identity = fragment.viewModel.state.identity!!,
            masterPassword = pass
        )
    }
}
