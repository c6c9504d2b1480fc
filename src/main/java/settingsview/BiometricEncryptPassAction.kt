package settingsview

import com.quarolia.feature_settings.view.SettingsFragment
import com.quarolia.feature_settings.view.SettingsFragmentUncheckAction

/**
 * Throws if the current state has no identity when the password arrives.
 */
class BiometricEncryptPassAction(private val fragment: SettingsFragment) : (String) -> Unit {
    override fun invoke(pass: String) {
        fragment.biometricManager.showBiometricPromptEncrypt(
            fragment = fragment,
            ShowMessageAction(fragment, SettingsFragmentUncheckAction(fragment)),
            DispatchEventAction(fragment),
            identity = fragment.viewModel.state.identity!!,
            masterPassword = pass
        )
    }
}
