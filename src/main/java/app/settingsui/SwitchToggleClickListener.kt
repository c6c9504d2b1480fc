/*
 * Click handler that passes the opposite of the switch's checked state to the callback and leaves
 * the switch itself unchanged.
 */
package app.settingsui

import android.view.View
import com.quarolia.ui.databinding.ViewSettingsSwitchDataBinding

class SwitchToggleClickListener(
    private val onClickListener: (Boolean) -> Unit,
    private val binding: ViewSettingsSwitchDataBinding,
) : View.OnClickListener {
    override fun onClick(v: View) {
        onClickListener(!binding.switchView.isChecked)
    }
}
