package hintactions

import com.quarolia.feature_settings.view.SettingsFragment
import dialogs.showEnrollBiometricDialog
import securityactions.SecuritySettingsAction

/** Tells why biometric unlock is off (nothing enrolled) and offers the device's security settings. */
class BiometricHintAction(private val fragment: SettingsFragment) : () -> Unit {
    override fun invoke() {
        val context = fragment.requireContext()
        showEnrollBiometricDialog(context, SecuritySettingsAction(context))
    }
}
