package settingsview

import com.quarolia.feature_settings.view.SettingsFragment

/**
 * The master password entered to allow screen capture: success allows it; a failure shows its message
 * and then runs onDone. Identity must be non-null or this throws.
 */
class BiometricPromptAction(
    private val fragment: SettingsFragment,
    private val onDone: (() -> Unit)? = null
) : (String) -> Unit {
    override fun invoke(pass: String) {
        fragment.biometricManager.showBiometricPromptEncrypt(
            fragment = fragment,
            ShowMessageAction(fragment, onDone),
            { fragment.viewModel.finalizeScreenCapture() },
            identity = fragment.viewModel.state.identity!!,
            masterPassword = pass
        )
    }
}
