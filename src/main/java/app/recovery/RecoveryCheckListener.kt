/*
 * Check-change listener whose behaviour depends on kind. When kind is 0, context is the recovery
 * key fragment; any other value makes it a Boolean callback.
 */
package app.recovery

import android.widget.CompoundButton
import com.quarolia.feature_recovery.ui.recoverykey.GenerateRecoveryKeyFragment

class RecoveryCheckListener(
    private val context: Any,
    private val kind: Int
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        when (kind) {
            0 -> {
                val binding = (context as GenerateRecoveryKeyFragment).binding
                // Reads confirmCheckBox directly, not the isChecked argument, to decide whether
                // continue is enabled.
                binding.continueButton.isEnabled = binding.confirmCheckBox.isChecked
            }

            else -> {
                @Suppress("UNCHECKED_CAST")
                (context as (Boolean) -> Unit).invoke(isChecked)
            }
        }
    }
}
