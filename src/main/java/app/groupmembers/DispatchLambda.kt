package app.groupmembers

import app.dialogs.DialogState

/**
 * Shared zero-argument callback: with [switchId] 0 it hides a dialog state,
 * otherwise it calls a() on a focus object and returns true.
 */
class DispatchLambda(
    val target: Any,
    val switchId: Int,
) : () -> Any {
    /**
     * switchId selects the behaviour; any value other than 0 takes the focus branch, so target
     * must match the type that branch expects or the cast throws.
     */
    override fun invoke(): Any {
        return when (switchId) {
            0 -> {
                (target as DialogState<*>).setShown(false)
                // Returns Unit here but true in the other branch, which is why the declared return
                // type is Any.
                Unit
            }
            else -> {
                (target as androidx.compose.ui.focus.h_2).a()
                true
            }
        }
    }
}
