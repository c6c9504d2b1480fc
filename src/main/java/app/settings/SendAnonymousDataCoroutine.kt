package app.settings

/**
 * SuspendFunction for sending anonymous data.
 *
 * @param viewModel Reference to the view model handling the state and actions.
 * @param enabled Boolean indicating whether anonymous data sending is enabled.
 */
internal class SendAnonymousDataCoroutine(
    private val viewModel: SettingsViewModel,
    private val enabled: Boolean
) : suspend () -> Unit {

    /**
     * The preference is sent first; the state keeps null settings as null, so only loaded settings
     * reflect the new value.
     */
    override suspend fun invoke() {
        viewModel.sendUsageData(enableAnonymousUsageData = enabled)
        viewModel.setState(
            viewModel.state.copy(
                settings = viewModel.state.settings?.copy(
                    sendAnonymousUsageData = enabled
                )
            )
        )
    }
}
