/*
 * Forwards a toggle's new Boolean, whether true or false, to the view model as
 * SettingsAction.StartBiometric.
 */
package settingsview

import com.quarolia.feature_settings.view.SettingsFragment
import app.settings2.SettingsAction

class OnBooleanSettingChanged(private val fragment: SettingsFragment) : (Boolean) -> Unit {
    override fun invoke(booleanValue: Boolean) {
        fragment.viewModel.onViewEvent(SettingsAction.StartBiometric(booleanValue))
    }
}
