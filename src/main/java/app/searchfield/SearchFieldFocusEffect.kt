/*
 * Clears focus without forcing it when created disabled; otherwise run does nothing.
 */
package app.searchfield

import androidx.compose.ui.focus.FocusManager

class SearchFieldFocusEffect(
    private val enabled: Boolean,
    private val focusManager: FocusManager
) {
    suspend fun run() {
        if (!enabled) {
            focusManager.clearFocus(false)
        }
    }
}
