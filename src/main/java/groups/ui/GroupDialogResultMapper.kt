/*
 * Rebuilds a DialogState from a list holding a visibility Boolean, then GroupDialogData; any other
 * shape throws.
 */
package groups.ui

import app.dialogs.DialogState

internal object GroupDialogResultMapper : (List<Any?>) -> DialogState<*> {
    override fun invoke(value: List<Any?>): DialogState<*> {
        val isVisible = value[0] as Boolean
        val data = value[1] as GroupDialogData
        return DialogState(isVisible, data)
    }
}
