package securityactions

import android.content.Context
import android.content.Intent
import android.provider.Settings

/** Opens the device's security settings, where a fingerprint or face is enrolled. */
class SecuritySettingsAction(private val context: Context) : () -> Unit {
    override fun invoke() {
        context.startActivity(Intent(Settings.ACTION_SECURITY_SETTINGS))
    }
}
