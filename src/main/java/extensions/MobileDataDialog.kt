package extensions

import android.content.Context
import app.dialogs.DialogContent
import app.dialogs.showDialog
import com.quarolia.feature_preview.R

/** Asks before a transfer runs over mobile data; [onConfirm] runs when the user allows it. */
fun Context.showMobileDataDialog(onConfirm: () -> Unit) {
    showDialog(
        this,
        DialogContent.ConfirmationContent(
            getString(R.string.mobile_data_dialog_title),
            getString(R.string.mobile_data_dialog_message),
            R.string.mobile_data_dialog_confirm,
            R.string.mobile_data_dialog_cancel,
        ),
        onConfirm = onConfirm,
    )
}
