/*
 * Dialog helpers for locker items. One asks for a folder name and sends it as a CreateFolder
 * action. The other shows a confirmation that names an item, with the name shortened by whole
 * words.
 */
package app.locker.ui

import android.content.Context
import app.dialogs.DialogContent
import app.dialogs.DialogFactory
import app.locker.action.LockerAction
import app.locker.action.OperationsSharedViewModel
import com.quarolia.domain.model.locker.ContentType

/**
 * The dialog gets isValidName as its validator and validation_message_illegal_chars as the error
 * text. The confirmed input is sent unchanged as CreateFolder.
 */
fun showRenameDialog(
        context: Context,
        operationsSharedViewModel: OperationsSharedViewModel
) = DialogFactory.showDialog(context,
                             DialogContent.InputContent(title = context.getString(
                                     R.string.folder_name_dialog_title),
                                                        contentType = ContentType.FOLDER,
                                                        buttonLabel = R.string.button_create),
                             onInputConfirmed = { name ->
                                 operationsSharedViewModel.processViewEvent(
                                         LockerAction.CreateFolder(name))
                             },
                             validator = operationsSharedViewModel::isValidName,
                             validationError = R.string.validation_message_illegal_chars)

fun showTruncatedConfirmDialog(context: Context,
                               name: String,
                               onConfirm: (() -> Unit),
                               onCancel: (() -> Unit)
): Unit
{
    // Keep whole words until more than 40 characters have been taken
    val words = name.split(' ')
    val shownWords = mutableListOf<String>()
    // shownLength counts only the characters of words. The spaces between them are not counted.
    var shownLength = 0
    for (word in words)
    {
        // The check runs before a word is added, so the word that pushes the total past 40 is
        // still shown. For words of 30, 15 and 5 characters: 30 is added, then 15 (total 45), then
        // the loop stops. A single long word is always shown whole.
        if (shownLength > 40) break
        shownWords.add(word)
        shownLength += word.length
    }
    // The ellipsis is added only when words were dropped. Because the split is on single spaces,
    // repeated spaces give empty words, which are kept with zero length.
    val truncatedName = shownWords
            .joinToString(" ")
            .let { s ->
                if (words.size > shownWords.size) "${s}..."
                else s
            }
    val message = context.getString(R.string.miniplayer_error_dialog_content, truncatedName)
    val title = context.getString(R.string.button_cancel)
    // onConfirm and onCancel are both passed on. Confirm carries the close label and cancel
    // carries the resend label.
    DialogFactory.showDialog(
            context,
            DialogContent.ConfirmationContent(
                    title = title,
                    message = message,
                    confirmButton = R.string.error_dialog_close,
                    cancelButton = R.string.request_file_dialog_resend),
            onConfirm = onConfirm,
            onCancel = onCancel)
}
