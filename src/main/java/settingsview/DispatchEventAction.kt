package settingsview

import com.quarolia.feature_settings.view.SettingsFragment
import app.settings2.SettingsAction

context (SettingsFragment)
/**
 * Reloads settings through LoadSettings when invoked.
 */
class DispatchEventAction : () -> Unit {
    override fun invoke() {
        viewModel.handleIntent(SettingsAction.LoadSettings)
    }
}
