/*
 * Click handler for a switch: when switchValue is true a click only unchecks the switch, otherwise
 * the callback receives the inverse checked state.
 */
package app.settingsui

import android.view.View
import com.quarolia.ui.databinding.ViewSettingsSwitchExtraDataBinding
import settingsview.OnBooleanSettingChanged

class SwitchClickListener(
    private val switchValue: Boolean,
    private val binding: ViewSettingsSwitchExtraDataBinding,
    private val onClickListener: OnBooleanSettingChanged,
) : View.OnClickListener {
    override fun onClick(v: View) {
        with(binding.switchView) {
            if (switchValue) isChecked = false else onClickListener(!isChecked)
        }
    }
}
