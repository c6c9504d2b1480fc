package extensions

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.dialogs.DialogContent
import app.dialogs.DialogFactory
import com.quarolia.domain.model.locker.ContentType
import com.quarolia.ui.R

/** Opens the hosted sign-in form at [redirectUri] in the browser; it returns to the app by deep link. */
fun Context.launchWebAuthFlow(redirectUri: String) {
    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(redirectUri)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
}

/** The installed app's version name, as shown on the sign-in screens. */
fun Context.getAppVersionName(): String? = packageManager.getPackageInfo(packageName, 0).versionName

/**
 * Asks to delete trash items for good: [lockerContentName] names the one item, or is null for
 * several; [onConfirmation] runs on delete.
 */
@Suppress("UNUSED_PARAMETER")
fun Context.showClearDialog(lockerContentName: String?, contentType: ContentType?, onConfirmation: () -> Unit) {
    DialogFactory.showDialog(
        this,
        DialogContent.ConfirmationContent(
            title = getString(R.string.delete_dialog_title),
            message = lockerContentName?.let { getString(R.string.delete_dialog_permanent_message, it) }
                ?: getString(R.string.trash_clear_dialog_message),
            confirmButton = R.string.delete_dialog_cta_delete,
            cancelButton = R.string.action_cancel,
        ),
        onConfirm = onConfirmation,
    )
}
