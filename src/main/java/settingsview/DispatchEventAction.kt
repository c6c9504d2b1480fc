/*
 * A no-argument callback that sends SettingsAction.LoadSettings to the settings view model on
 * every call.
 */
package settingsview

import com.quarolia.feature_settings.view.SettingsFragment
import app.settings2.SettingsAction

class DispatchEventAction(private val fragment: SettingsFragment) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.onViewEvent(SettingsAction.LoadSettings)
    }
}
