package ui

import android.content.Context
import androidx.appcompat.app.AlertDialog
import app.dialogs.DialogContent
import app.dialogs.DialogFactory
import common.ContentDialogs
import com.quarolia.actionsheets.R
import com.quarolia.domain.model.locker.ContentType
import com.quarolia.domain.validator.Validator

/** The action sheets' confirmation and rename dialogs. */
object FileDialogs {

    /** Asks to delete [name] for good; [onConfirm] runs on delete. */
    @Suppress("UNUSED_PARAMETER")
    fun showActionDialog(
        context: Context,
        name: String,
        type: ContentType,
        isShared: Boolean,
        isPublicShared: Boolean,
        onConfirm: () -> Unit,
    ): AlertDialog = DialogFactory.showDialog(
        context,
        DialogContent.ConfirmationContent(
            title = context.getString(R.string.delete_dialog_title),
            message = context.getString(R.string.delete_dialog_permanent_message, name),
            confirmButton = R.string.delete_dialog_cta_delete,
            cancelButton = R.string.action_cancel,
        ),
        onConfirm = onConfirm,
    )

    /**
     * Asks for a new name, starting from [name]; [onRename] gets the entered name, [onDismiss] runs
     * when the dialog is cancelled.
     */
    fun showRenameDialog(
        context: Context,
        name: String,
        type: ContentType,
        onRename: (String) -> Unit,
        onDismiss: () -> Unit,
    ): AlertDialog = ContentDialogs.showRenameDialog(context, name, type, onRename, Validator::verifyInvalidCharacters, onDismiss)
}
