package settingsview

import com.quarolia.feature_settings.view.SettingsFragment
import app.settings2.SettingsAction

context (SettingsFragment)
/**
 * Any toggle value is forwarded as StartBiometric, so false goes through the same intent.
 */
class OnBooleanSettingChanged : (Boolean) -> Unit {
    override fun invoke(booleanValue: Boolean) {
        viewModel.handleIntent(SettingsAction.StartBiometric(booleanValue))
    }
}
