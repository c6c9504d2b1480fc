package app.settings

import app.settings2.MasterPasswordFlow
import app.settings2.SettingsEffect

/**
 * Handles a change of the screen capture setting: disallowing applies at once,
 * allowing asks for the master password first.
 *
 * @param viewModel Reference to the ViewModel managing the state and actions.
 * @param allowed Whether screen capture should be allowed.
 */
internal class ScreenCaptureStartCoroutine(
    private val viewModel: SettingsViewModel,
    private val allowed: Boolean
) : suspend () -> Unit {

    override suspend fun invoke() {
        // Disallowing needs no password: it is applied, saved in state and the flags effect is
        // sent, then the method returns.
        if (allowed.not()) {
            viewModel.allowScreenCapture(false)
            viewModel.setState(
                viewModel.state.copy(
                    settings = viewModel.state.settings?.copy(
                        allowScreenCapture = false
                    )
                )
            )
            viewModel.sendEffect(SettingsEffect.UpdateFlags(false))
            return
        }

        // Allowing changes nothing yet; the identity is stored, even when null, so the master
        // password dialog can verify it before capture is allowed.
        val identity = viewModel.getRemoteIdentity()
        viewModel.setState(
            viewModel.state.copy(
                identity = identity,
            )
        )
        viewModel.sendEffect(SettingsEffect.ShowEnterMasterPasswordDialog(flow = MasterPasswordFlow.ScreenCapture))
    }
}
