/*
 * Checks the input of a dialog again on each text change and reports failures through
 * showInputError with message resource ids. onTextChanged trims the text, resets the confirm
 * button and label, and then runs the character, reserved-keyword and caller-supplied checks in
 * turn. The before-change and after-change events do nothing.
 */
package app.dialogs

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.quarolia.domain.model.locker.ContentType
import com.quarolia.domain.validator.Validator
import com.quarolia.ui.customview.ProgressButton
import com.quarolia.ui.databinding.DialogInputBinding

public class InputValidationWatcher(
    binding: DialogInputBinding?,
    contentType: ContentType?,
    isInputValid: Function1<String, Boolean>
) : TextWatcher {
    private final var binding: DialogInputBinding? = binding
    private final var contentType: ContentType? = contentType
    private final var isInputValid: Function1<String, Boolean> = isInputValid

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // The binding must be set by the time text changes; a null binding throws here.
        val binding = this.binding!!
        val input = s.toString().trim()
        val confirmButton: ProgressButton = binding.confirmButton
        // Each change begins from an enabled button and a hidden label, so the result of the
        // previous keystroke is cleared before the checks run.
        confirmButton.isEnabled = true
        binding.label.visibility = View.GONE
        // Empty or whitespace-only input, for example "  " trimmed to "", only disables the button
        // and shows no error.
        if (input.length == 0) {
            confirmButton.isEnabled = false
        } else {
            // The checks do not stop at the first failure; when several fail, showInputError is
            // called once for each, in this order.
            if (!Validator.verifyInvalidCharacters(input)) {
                showInputError(binding, 2132017760)
            }
            if (!Validator.verifyReservedKeyWords(input)) {
                showInputError(binding, 2132017761)
            }
            val contentType = this.contentType
            // The caller's predicate runs only when a content type is set. LOCKER and FOLDER each
            // get their own message, and every other type shares one.
            if (contentType != null && !this.isInputValid.invoke(input)) {
                val messageRes = when (contentType) {
                    ContentType.LOCKER -> 2132017620
                    ContentType.FOLDER -> 2132017502
                    else -> 2132017480
                }
                showInputError(binding, messageRes)
            }
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
    }
}
