package settingsview

import com.quarolia.feature_settings.view.SettingsFragment
import app.settings2.SettingsAction

context (SettingsFragment)
/**
 * Sends ReloadSettings rather than LoadSettings.
 */
class DispatchFlagEventAction : () -> Unit {
    override fun invoke() {
        viewModel.handleIntent(SettingsAction.ReloadSettings)
    }
}
