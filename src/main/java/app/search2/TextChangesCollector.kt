/*
 * Streams a text field's contents into a producer channel while toggling its clear icon: each
 * change shows the cancel drawable for non-empty text, removes it for null or empty text, then
 * offers the text with trySend. The watcher stays registered until the channel closes, when
 * awaitClose removes it.
 */
package app.search2

import android.text.Editable
import android.text.TextWatcher
import app.R
import com.google.android.material.textfield.TextInputEditText
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

internal suspend fun ProducerScope<CharSequence?>.collectTextChanges(textInput: TextInputEditText) {
    val listener: TextWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {}
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            if (s.isNullOrEmpty()) {
                textInput.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            } else {
                textInput.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_cancel, 0)
            }
            // trySend does not suspend; if the channel cannot take the value right now, that
            // change is dropped.
            trySend(s)
        }
    }
    with(textInput) {
        addTextChangedListener(listener)
    }
    awaitClose {
        with(textInput) {
            removeTextChangedListener(listener)
        }
    }
}
