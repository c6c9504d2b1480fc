package app.settingsui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState
import app.contentlist2.ItemUI

// Two callbacks share this class: kind 0 updates the shown text when focus changes,
// any other kind forwards a row's checked state.
internal class QueryStateUpdater(
    private val kind: Int,
    private val first: Any,
    private val second: Any
) : Function1<Any, kotlin.Unit> {
    /**
     * The casts depend on kind: for 0, first is String and second is MutableState; otherwise,
     * first is the callback and second is the row's ItemUI.
     */
    public override operator fun invoke(value: Any) {
        when(kind) {
            0 -> {
                val focusState = value as FocusState
                // Clears the shown text while focused and restores first when focus leaves.
                val text = if(focusState.isFocused) {
                    ""
                }
                else {
                    first as String
                }

                val state = second as MutableState<String>
                state.value = text
                return kotlin.Unit
            }
            else -> {
                val checked = value as Boolean
                val option = second as ItemUI
                val callback = first as Function2<String, Boolean, Any?>
                // Passes the row's id, not the row itself, with the new checked state.
                callback.invoke(option.id, checked)
                return kotlin.Unit
            }
        }
    }
}
