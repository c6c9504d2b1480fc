package settingsview

import com.quarolia.feature_settings.view.SettingsFragment
import com.quarolia.feature_settings.view.SettingsFragmentUncheckAction

/**
 * The master password entered to turn biometric unlock on: it is encrypted behind the biometric
 * prompt, and onEnabled runs once that succeeded. Throws if the state holds no identity.
 */
class OnSettingSelectedAction(
    private val fragment: SettingsFragment,
    private val onEnabled: () -> Unit
) : (String) -> Unit {
    override fun invoke(value: String) {
        fragment.biometricManager.showBiometricPromptEncrypt(
            fragment = fragment,
            ShowMessageAction(fragment, SettingsFragmentUncheckAction(fragment)),
            onEnabled,
            identity = fragment.viewModel.state.identity!!,
            masterPassword = value
        )
    }
}
