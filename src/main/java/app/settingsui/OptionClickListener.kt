/*
 * One click listener serves two kinds of target, fixed by the constructor used: for a settings
 * switch binding the callback receives the inverse of the switch's checked state, and for a
 * multi-selection snackbar the callback receives DISMISS before the snackbar is dismissed.
 */
package app.settingsui

import android.view.View
import com.quarolia.ui.databinding.ViewSettingsSwitchExtraDataBinding
import app.snackbar.MultiSelectionSnackbar
import app.snackbar.SnackbarAction

class OptionClickListener : View.OnClickListener {
    // 0: toggles the switch setting, 1: reports DISMISS and dismisses the snackbar
    private val switchOrSnackbar: Int
    /**
     * Typed as Function<Unit> so either constructor's lambda fits; onClick casts it back to the
     * signature matching the mode.
     */
    private val callback: Function<Unit>
    private val target: Any

    constructor(callback: (Boolean) -> Unit, binding: ViewSettingsSwitchExtraDataBinding) {
        this.callback = callback
        target = binding
        switchOrSnackbar = 0
    }

    constructor(callback: (SnackbarAction) -> Unit, snackBar: MultiSelectionSnackbar) {
        this.callback = callback
        target = snackBar
        switchOrSnackbar = 1
    }

    @Suppress("UNCHECKED_CAST")
    override fun onClick(v: View) {
        when (switchOrSnackbar) {
            // The listener never sets the switch itself, so any change to the switch is left to
            // the callback.
            0 -> (callback as (Boolean) -> Unit)(
                !(target as ViewSettingsSwitchExtraDataBinding).switchView.isChecked
            )
            else -> {
                (callback as (SnackbarAction) -> Unit)(SnackbarAction.DISMISS)
                (target as MultiSelectionSnackbar).dismiss()
            }
        }
    }
}
