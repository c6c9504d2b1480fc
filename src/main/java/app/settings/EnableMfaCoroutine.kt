package app.settings

import app.settings2.SettingsEffect

/**
 * Coroutine that enables MFA and opens the web browser with the returned token.
 *
 * @property viewModel ViewModel whose state and effects are updated.
 * @property enabled Value passed to the MFA use case.
 */
internal class EnableMfaCoroutine(
    private val viewModel: SettingsViewModel,
    private val enabled: Boolean
) : suspend () -> Unit {

    /**
     * The browser effect is sent only after the use case returns a token and the process is marked
     * started, so a failing call sends neither.
     */
    override suspend fun invoke() {
        val token = viewModel.enableMFAUseCase(enabled)
        viewModel.setMFAProcessStarted(true)
        viewModel.sendEffect(
            SettingsEffect.OpenWebBrowser(
                token.token,
                token.ownerId
            )
        )
    }
}
