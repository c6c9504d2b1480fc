/*
 * No-op Editable handler, usable wherever a text callback is required.
 */
package app.dialogs

import android.text.Editable

object EmptyEditableAction : Function1<Editable?, Unit> {
    override fun invoke(value: Editable?) {
    }
}
