/*
 * Forwards the text left after each edit to a callback and ignores the before-change and
 * during-change events.
 */
package app.dialogs

import android.text.Editable
import android.text.TextWatcher

public class EditableTextWatcher(callback: Function1<Editable?, Unit>) : TextWatcher {
    private final var callback: Function1<Editable?, Unit> = callback

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        // A null Editable is passed to the callback as it is.
        this.callback.invoke(s);
    }
}
