package app.share.adduser2

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.graphics.drawscope.ContentDrawScope

/**
 * Callback shared by several modifiers; [type] selects which one:
 * 0 - stores the focus state, 1 - draws the content only while the state is true,
 * otherwise - the disposable effect result.
 */
class StateCallback(private val target: Any?, private val type: Int) : (Any?) -> Any? {
    /**
     * The casts assume target and value match the type chosen at construction; a mismatch throws.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any? {
        return when (type) {
            0 -> {
                (target as MutableState<Boolean>).value = (value as FocusState).isFocused
                // Returns Unit so the result fits the shared (Any?) -> Any? signature.
                Unit
            }

            1 -> {
                // While the state is false the content is not drawn at all.
                if ((target as MutableState<Boolean>).value) {
                    (value as ContentDrawScope).drawContent()
                }
                Unit
            }

            else -> L.q_2(target as N.F_2)
        }
    }
}
