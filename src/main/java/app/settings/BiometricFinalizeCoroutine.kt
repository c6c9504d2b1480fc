package app.settings

/**
 * Coroutine that finishes enabling biometrics.
 *
 * @param viewModel - Instance of the view model containing state and business logic.
 */
internal class BiometricFinalizeCoroutine(
    private val viewModel: SettingsViewModel
) : suspend () -> Unit {

    /**
     * Biometrics are allowed before the state flag is set; with null settings the state is left as
     * is but enrollment is still recorded.
     */
    override suspend fun invoke() {
        viewModel.allowBiometric(true)
        viewModel.state.settings?.let {
            viewModel.setState(
                viewModel.state.copy(settings = it.copy(biometricEnabled = true))
            )
        }
        viewModel.setBiometricEnrolled()
    }
}
