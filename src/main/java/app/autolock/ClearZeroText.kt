/*
 * Function object that clears an Editable only when its entire text is one "0"; text such as "05"
 * stays, and a null editable becomes the text "null", so nothing is cleared.
 */
package app.autolock

import android.text.Editable

internal object ClearZeroText : (Editable?) -> Unit {
    override fun invoke(editable: Editable?) {
        editable.toString()
            .takeIf { it.length == 1 && it.startsWith("0") }
            ?.let { editable?.clear() }
    }
}
