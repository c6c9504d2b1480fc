package com.quarolia.ui.customview.password

import android.content.Context
import android.text.method.PasswordTransformationMethod
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.core.widget.doAfterTextChanged
import androidx.core.widget.doOnTextChanged
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.textfield.TextInputEditText
import com.quarolia.ui.R
import com.quarolia.ui.databinding.ViewPasswordEditTextBinding

/**
 * A password field: the masked text field and its lock icon.
 */
class PasswordEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    val editText: TextInputEditText
    val icon: ShapeableImageView

    var text: String
        get() = editText.text.toString()
        set(value) {
            editText.setText(value)
        }

    init {
        ViewPasswordEditTextBinding.bind(inflate(context, R.layout.view_password_edit_text, this))
        editText = requireViewById<TextInputEditText>(R.id.input_field)
        icon = requireViewById<ShapeableImageView>(R.id.lock)
        editText.transformationMethod = PasswordTransformationMethod.getInstance()
    }

    /** Marks the field as wrong (activated) or clears the mark. */
    fun setErrorState(isError: Boolean) {
        editText.isActivated = isError
    }

    fun setError(isError: Boolean) = setErrorState(isError)

    /** Runs [action] on every change of the text. */
    fun onTextChanged(action: () -> Unit) = editText.doOnTextChanged { _, _, _, _ -> action() }

    /** Hands the text to [action] after each change. */
    fun onAfterTextChanged(action: (String) -> Unit) = editText.doAfterTextChanged { action(it.toString()) }

    /** Hands the text to [listener] on every change. */
    fun setOnTextChangedListener(listener: (String) -> Unit) = editText.doOnTextChanged { text, _, _, _ -> listener(text.toString()) }

    /** Runs [listener] when the text is edited while the field shows its error state (the edit undoes the error). */
    fun setOnInputResetListener(listener: () -> Unit) = editText.doOnTextChanged { _, _, _, _ -> if (editText.isActivated) listener() }

    /** The text as bytes, as a password is handed on. */
    fun getTextAsBytes(): ByteArray = text.toByteArray()
}
