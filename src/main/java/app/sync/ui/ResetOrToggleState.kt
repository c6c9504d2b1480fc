package app.sync.ui

import T.MutableState

/**
 * Mode 0 sets [state] to `false`; any other mode toggles it.
 */
class ResetOrToggleState(
    val state: MutableState<Boolean>,
    val mode: Int
) : () -> Unit {
    override fun invoke() {
        when (mode) {
            // Mode 0 always clears the state, so repeating it is harmless; other modes flip it on
            // each call.
            0 -> state.value = false
            else -> state.value = !state.value
        }
    }
}
