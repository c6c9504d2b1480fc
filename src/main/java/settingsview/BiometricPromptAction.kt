package settingsview

import com.quarolia.feature_settings.view.SettingsFragment

/**
 * Success reloads the settings; a failure shows its message and then runs onDone. Identity must be
 * non-null or this throws.
 */
class BiometricPromptAction(
    private val fragment: SettingsFragment,
    private val onDone: (() -> Unit)? = null
) : (String) -> Unit {
    override fun invoke(pass: String) {
        fragment.biometricManager.showBiometricPromptEncrypt(
            fragment = fragment,
            ShowMessageAction(fragment, onDone),
            DispatchFlagEventAction(fragment),
            identity = fragment.viewModel.state.identity!!,
            masterPassword = pass
        )
    }
}
