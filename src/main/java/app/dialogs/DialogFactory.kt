/*
 * Builds and shows an AlertDialog for each kind of DialogContent. Confirmation and input dialogs
 * inflate their own layouts and wire the buttons by hand, while the error dialog uses the
 * builder's title, message and button. The top-level showDialog overloads forward to
 * DialogFactory.showDialog. The input-field overload then adjusts the shown dialog's text field by
 * id.
 */
package app.dialogs

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import androidx.core.widget.doAfterTextChanged
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.quarolia.ui.databinding.DialogConfirmationBinding
import com.quarolia.ui.databinding.DialogInputBinding

/** Shows the app's dialogs from a [DialogContent]; each button closes the dialog after its callback. */
object DialogFactory {

    /**
     * Only callbacks matching the content kind are used. onInputConfirmed, validator and
     * validationError apply to input content, and the not-show-again options to confirmation
     * content.
     */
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
                // The dialog is created before the buttons are wired, so each listener can capture
                // it in order to dismiss it.
                val dialog = builder.setView(binding.root).create()
                binding.title.text = content.title
                binding.message.text = content.message
                binding.checkBox.visibility = if (showNotShowAgain) View.VISIBLE else View.GONE
                // The listener is attached even when the checkbox is hidden; a hidden box is never
                // toggled, so onNotShowAgain is not called.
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
                binding.label.visibility = if (content.description != null) View.VISIBLE else View.GONE
                // A null description sets empty text and leaves the label gone.
                binding.label.text = content.description
                binding.inputField.setText(content.text)
                binding.confirmButton.text = context.getString(content.buttonLabel)
                binding.cancelButton.setOnClickListener(DismissingClickListener(onCancel, dialog))
                binding.confirmButton.setOnClickListener {
                    // Surrounding spaces are trimmed before validation, so the validator and the
                    // callback both see the trimmed text.
                    val input = binding.inputField.text.toString().trim()
                    if (validator(input)) {
                        onInputConfirmed(input)
                        dialog.dismiss()
                    } else {
                        // On invalid input, the dialog stays open for another try.
                        showInputError(binding, validationError)
                    }
                }
                dialog
            }
            is DialogContent.ErrorContent2 -> builder.setTitle(content.title).setMessage(content.message)
                .setPositiveButton(content.buttonText) { _, _ -> onConfirm() }.create()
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

/**
 * An input dialog for [dialogContent]: the field shows [inputHint], takes [inputType] through
 * [inputFilter], and [inputInteraction] sees each edit; the button hands the entered text to
 * [positiveListener].
 */
fun showDialog(
    context: Context,
    dialogContent: DialogContent,
    positiveListener: (String?) -> Unit,
    @StringRes inputHint: Int,
    inputType: Int,
    inputFilter: InputFilter,
    inputInteraction: (Editable?) -> Unit,
): AlertDialog = DialogFactory.showDialog(context, dialogContent, onInputConfirmed = positiveListener).apply {
    // The field is looked up by id on the shown dialog. For content other than input, it is not
    // found and nothing is changed.
    findViewById<EditText>(com.quarolia.ui.R.id.input_field)?.let { field ->
        field.setHint(inputHint)
        field.inputType = inputType
        // Replaces any filters the layout set, so inputFilter is the only one.
        field.filters = arrayOf(inputFilter)
        // inputInteraction receives the editable text after each change, including the change made
        // by the setText above it.
        field.doAfterTextChanged(inputInteraction)
    }
}

/** A confirmation with these texts on [this] context; [action] on confirm, [cancelAction] on cancel. */
fun Context.showDialog(
    title: String,
    description: String,
    @StringRes actionButtonTitle: Int,
    @StringRes cancelButtonTitle: Int,
    action: () -> Unit,
    cancelAction: () -> Unit = {},
): AlertDialog = showDialog(this, DialogContent.ConfirmationContent(title, description, actionButtonTitle, cancelButtonTitle), action, cancelAction)
