package fragments

import android.content.Context
import androidx.appcompat.app.AlertDialog

/** Asks the user to confirm; [onConfirm] runs on yes. */
fun Context.showConfirmationDialog(onConfirm: () -> Unit) {
    AlertDialog.Builder(this)
        .setMessage(com.quarolia.ui.R.string.confirm_action)
        .setPositiveButton(android.R.string.ok) { _, _ -> onConfirm() }
        .setNegativeButton(android.R.string.cancel, null)
        .show()
}
