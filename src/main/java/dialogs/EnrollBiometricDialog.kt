package dialogs

import android.content.Context
import androidx.appcompat.app.AlertDialog
import app.dialogs.DialogContent
import app.dialogs.DialogFactory
import com.quarolia.ui.R

/** Tells that no biometric is enrolled on the device; confirming runs [openEnrollment]. */
fun showEnrollBiometricDialog(context: Context, openEnrollment: () -> Unit): AlertDialog =
    DialogFactory.showDialog(
        context,
        DialogContent.ConfirmationContent(
            title = context.getString(R.string.settings_enroll_biometrics_title),
            message = context.getString(R.string.settings_enroll_biometrics_message),
            confirmButton = R.string.settings_enroll_biometrics_confirm,
            cancelButton = R.string.settings_cancel,
        ),
        onConfirm = openEnrollment,
    )
