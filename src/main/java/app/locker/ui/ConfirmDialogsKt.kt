/*
 * Two helpers that build confirmation dialogs from string resources and show them through
 * DialogFactory. Only onConfirm is passed, so neither gives the cancel button a handler of its
 * own.
 */
package app.locker.ui

import android.content.Context
import app.dialogs.DialogContent
import app.dialogs.DialogFactory
import com.quarolia.ui.R

/**
 * onConfirm belongs to the button labelled upload_error_dialog_button. The continue label sits on
 * the cancel button.
 */
fun showCopyErrorDialog(context: Context, onConfirm: (() -> Unit)): Unit
{
    val title = context.getString(R.string.upload_error_dialog_title)
    val message = context.getString(R.string.upload_error_dialog_description)
    DialogFactory.showDialog(
            context,
            DialogContent.ConfirmationContent(
                    title = title,
                    message = message,
                    confirmButton = R.string.upload_error_dialog_button,
                    cancelButton = R.string.continue_button),
            onConfirm = onConfirm)
}

/**
 * The labels are placed the other way round here: close is the confirm button, so onConfirm is
 * tied to close, and error_dialog_button is the cancel button.
 */
fun showRetryDialog(context: Context, onConfirm: (() -> Unit)): Unit
{
    val title = context.getString(R.string.error_dialog_title)
    val message = context.getString(R.string.error_dialog_description)
    DialogFactory.showDialog(
            context,
            DialogContent.ConfirmationContent(
                    title = title,
                    message = message,
                    confirmButton = R.string.error_dialog_close,
                    cancelButton = R.string.error_dialog_button),
            onConfirm = onConfirm)
}
