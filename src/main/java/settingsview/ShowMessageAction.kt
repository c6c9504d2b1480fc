/*
 * Shows the message in a snackbar on the fragment's root view and then runs onDone, if one is
 * given, as soon as showWithDismiss returns.
 */
package settingsview

import com.quarolia.feature_settings.view.SettingsFragment
import app.snackbar.SnackbarFactory

class ShowMessageAction(
    private val fragment: SettingsFragment,
    private val onDone: (() -> Unit)?
) : (String) -> Unit {
    override fun invoke(message: String) {
        SnackbarFactory.showWithDismiss(fragment.binding.root, message)
        onDone?.invoke()
    }
}
