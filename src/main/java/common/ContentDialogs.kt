package common

import android.content.Context
import androidx.appcompat.app.AlertDialog
import app.dialogs.DialogContent
import app.dialogs.DialogFactory
import com.quarolia.actionsheets.R
import com.quarolia.domain.model.locker.ContentType

/** The locker sheet's rename and delete dialogs. */
object ContentDialogs {

    /** Asks for a new name, starting from [currentName]; [onRename] gets an entered name that meets [condition]; [onDismiss]
     *  runs when the dialog is cancelled. */
    fun showRenameDialog(
        context: Context,
        currentName: String,
        type: ContentType,
        onRename: (String) -> Unit,
        condition: (String) -> Boolean,
        onDismiss: () -> Unit = {},
    ): AlertDialog = DialogFactory.showDialog(
        context,
        DialogContent.InputContent(
            title = context.getString(R.string.rename_dialog_title),
            contentType = type,
            buttonLabel = R.string.action_rename,
            text = currentName,
        ),
        onInputConfirmed = onRename,
        onCancel = onDismiss,
        validator = condition,
        validationError = R.string.rename_invalid_name,
    )

    /**
     * Asks to delete [currentName] for good, telling that its request links stop working
     * ([shouldDisplayRequestLinks]) and that the people it is shared with lose access ([isShared]);
     * [onDelete] runs on delete.
     */
    @Suppress("UNUSED_PARAMETER")
    fun showDeleteDialog(
        context: Context,
        currentName: String,
        itemType: ContentType,
        shouldDisplayRequestLinks: Boolean,
        isShared: Boolean,
        onDelete: () -> Unit,
    ): AlertDialog {
        val message = buildList {
            add(context.getString(R.string.delete_locker_message, currentName))
            if (shouldDisplayRequestLinks) add(context.getString(R.string.delete_locker_request_links))
            if (isShared) add(context.getString(R.string.delete_locker_shared))
        }.joinToString(" ")
        return DialogFactory.showDialog(
            context,
            DialogContent.ConfirmationContent(
                title = context.getString(R.string.delete_dialog_title),
                message = message,
                confirmButton = R.string.delete_dialog_cta_delete,
                cancelButton = R.string.action_cancel,
            ),
            onConfirm = onDelete,
        )
    }
}
