package utils

import android.content.Context
import android.text.InputType
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.biometric.BiometricManager
import androidx.fragment.app.Fragment
import app.dialogs.DialogContent
import app.dialogs.DialogFactory
import com.quarolia.domain.interfaces.ActivityHelper
import com.quarolia.ui.R

/** Whether the device can do biometric unlock at all: it has the hardware, enrolled or not. */
fun Context.isBiometricEnable(): Boolean =
    when (BiometricManager.from(this).canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG)) {
        BiometricManager.BIOMETRIC_SUCCESS, BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED -> true
        else -> false
    }

/** Has the hosting activity save the app's logs, naming the [screen] they were asked from. */
fun Fragment.navigateToLogs(screen: String) = (requireActivity() as ActivityHelper).downloadLogs(screen)

/**
 * Asks for the master password: confirm hands the entered password to [onPassword], cancel runs
 * [onCancel]; [onDismiss] runs whenever the dialog closes.
 */
fun Context.showDialog(onPassword: (String) -> Unit, onCancel: () -> Unit, onDismiss: () -> Unit = {}): AlertDialog {
    val content = DialogContent.InputContent(
        title = getString(R.string.settings_enter_master_password),
        buttonLabel = R.string.settings_confirm,
    )
    return DialogFactory.showDialog(this, content, onCancel = onCancel, onInputConfirmed = onPassword).apply {
        findViewById<EditText>(R.id.input_field)?.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        setOnDismissListener { onDismiss() }
    }
}
