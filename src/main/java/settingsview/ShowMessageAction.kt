package settingsview

import com.quarolia.feature_settings.view.SettingsFragment
import app.snackbar.SnackbarFactory

context (SettingsFragment)
class ShowMessageAction(
    private val onDone: (() -> Unit)?
) : (String) -> Unit {
    // The snackbar is shown before onDone runs; a null onDone just shows the message.
    override fun invoke(message: String) {
        SnackbarFactory.showWithDismiss(binding.root, message)
        onDone?.invoke()
    }
}
