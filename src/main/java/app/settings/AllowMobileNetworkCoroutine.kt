package app.settings

/**
 * Suspend function that allows or disallows operations over the mobile network.
 *
 * @param enabled Boolean value indicating whether mobile network access is enabled.
 */
internal class AllowMobileNetworkCoroutine(
    private val viewModel: SettingsViewModel,
    private val enabled: Boolean
) : suspend () -> Unit {

    /**
     * The setting is applied before the state is updated; if settings are null the state keeps
     * null and only the call takes effect.
     */
    override suspend fun invoke() {
        viewModel.allowMobileNetwork(enabled)
        viewModel.setState(
            viewModel.state.copy(
                settings = viewModel.state.settings?.copy(
                    allowOperationOverMobileNetwork = enabled
                )
            )
        )
    }
}
