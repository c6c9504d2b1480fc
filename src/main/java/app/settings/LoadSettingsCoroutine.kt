package app.settings

import app.settings2.AutoLockStatus

/**
 * Coroutine that loads the user settings into the state.
 *
 * @param viewModel Instance [SettingsViewModel].
 */
internal class LoadSettingsCoroutine(
    private val viewModel: SettingsViewModel
) : suspend () -> Unit {

    /**
     * Status and settings are replaced in one state update, so observers never see the Default
     * status without the loaded settings.
     */
    override suspend fun invoke() {
        viewModel.setState(
            viewModel.state.copy(
                stateStatus = AutoLockStatus.AutoLockStatusDefault,
                settings = viewModel.getUserSettings(),
            )
        )
    }
}
