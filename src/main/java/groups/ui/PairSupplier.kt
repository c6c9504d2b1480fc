/*
 * Produces a new DialogState from the stored flag and value on every invocation.
 */
package groups.ui

import app.dialogs.DialogState

internal class PairSupplier(private val first: Boolean, private val second: Any?) : () -> DialogState<Any?> {
    override fun invoke(): DialogState<Any?> {
        return DialogState(first, second)
    }
}
