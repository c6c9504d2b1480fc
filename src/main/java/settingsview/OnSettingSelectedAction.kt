package settingsview

import com.quarolia.feature_settings.view.SettingsFragment
import app.settings2.SettingsAction

context (SettingsFragment)
/**
 * The selected value is ignored; any selection only reloads settings.
 */
class OnSettingSelectedAction : (String) -> Unit {
    override fun invoke(value: String) {
        viewModel.handleIntent(SettingsAction.LoadSettings)
    }
}
