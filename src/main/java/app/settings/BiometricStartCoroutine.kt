package app.settings

import app.settings2.MasterPasswordFlow
import app.settings2.SettingsEffect

/**
 * Coroutine that disables biometrics or, when they are off, asks for the master password to enable them.
 *
 * @param viewModel Instance of [SettingsViewModel] to manage the state and send effects.
 * @param enabled Value indicating whether biometrics are enabled or not.
 */
internal class BiometricStartCoroutine(
    private val viewModel: SettingsViewModel,
    private val enabled: Boolean
) : suspend () -> Unit {

    override suspend fun invoke() {
        // Here enabled means biometrics are currently on, so the true branch turns them off and
        // clears enrollment.
        if (enabled) {
            viewModel.allowBiometric(false)
            viewModel.state.settings?.let { reaction ->
                viewModel.setState(
                    viewModel.state.copy(settings = reaction.copy(biometricEnabled = false))
                )
                // Dismiss is sent only when settings are loaded, while enrollment is cleared
                // either way.
                viewModel.sendEffect(SettingsEffect.SettingsEffectDismiss)
            }
            viewModel.unsetBiometricEnrolled()
            return
        }

        val identity = viewModel.getRemoteIdentity()
        // With no remote identity nothing happens, so the password dialog is not shown.
        identity?.let { response ->
            viewModel.setState(viewModel.state.copy(identity = response))
            viewModel.sendEffect(SettingsEffect.ShowEnterMasterPasswordDialog(flow = MasterPasswordFlow.Biometrics))
        }
    }
}
