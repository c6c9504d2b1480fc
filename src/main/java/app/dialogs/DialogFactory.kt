package app.dialogs

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.quarolia.ui.databinding.DialogConfirmationBinding
import com.quarolia.ui.databinding.DialogInputBinding

/** Shows the app's dialogs from a [DialogContent]; each button closes the dialog after its callback. */
object DialogFactory {

    fun showDialog(
        context: Context,
        content: DialogContent,
        showNotShowAgain: Boolean = false,
        onNotShowAgain: (Boolean) -> Unit = {},
        onConfirm: () -> Unit = {},
        onCancel: () -> Unit = {},
        onInputConfirmed: (String) -> Unit = {},
        validator: (String) -> Boolean = { true },
        @StringRes validationError: Int = 0,
    ): AlertDialog {
        val inflater = LayoutInflater.from(context)
        val builder = MaterialAlertDialogBuilder(context)
        return when (content) {
            is DialogContent.ConfirmationContent -> {
                val binding = DialogConfirmationBinding.inflate(inflater)
                val dialog = builder.setView(binding.root).create()
                binding.title.text = content.title
                binding.message.text = content.message
                binding.checkBox.visibility = if (showNotShowAgain) View.VISIBLE else View.GONE
                binding.checkBox.setOnCheckedChangeListener(NotShowAgainCheckListener(onNotShowAgain))
                binding.confirmButton.setText(content.confirmButton)
                binding.declineButton.setText(content.cancelButton)
                binding.confirmButton.setOnClickListener(DismissingClickListener(onConfirm, dialog))
                binding.declineButton.setOnClickListener(DismissingClickListener(onCancel, dialog))
                dialog
            }
            is DialogContent.InputContent -> {
                val binding = DialogInputBinding.inflate(inflater)
                val dialog = builder.setView(binding.root).create()
                binding.hint.text = content.title
                binding.label.visibility = View.GONE
                binding.inputField.setText(content.text)
                binding.confirmButton.text = context.getString(content.buttonLabel)
                binding.cancelButton.setOnClickListener(DismissingClickListener(onCancel, dialog))
                binding.confirmButton.setOnClickListener {
                    val input = binding.inputField.text.toString().trim()
                    if (validator(input)) {
                        onInputConfirmed(input)
                        dialog.dismiss()
                    } else {
                        showInputError(binding, validationError)
                    }
                }
                dialog
            }
        }.also { it.show() }
    }
}

/** [DialogFactory.showDialog] for a confirmation or input [content]. */
fun showDialog(
    context: Context,
    content: DialogContent,
    onConfirm: () -> Unit = {},
    onCancel: () -> Unit = {},
): AlertDialog = DialogFactory.showDialog(context, content, onConfirm = onConfirm, onCancel = onCancel)

/** A confirmation with these texts on [this] context; [action] on confirm, [cancelAction] on cancel. */
fun Context.showDialog(
    title: String,
    description: String,
    @StringRes actionButtonTitle: Int,
    @StringRes cancelButtonTitle: Int,
    action: () -> Unit,
    cancelAction: () -> Unit = {},
): AlertDialog = showDialog(this, DialogContent.ConfirmationContent(title, description, actionButtonTitle, cancelButtonTitle), action, cancelAction)
