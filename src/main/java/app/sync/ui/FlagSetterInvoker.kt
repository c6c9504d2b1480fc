/*
 * Zero-argument callback that sets the state's isExpanded to true when isCancelAll is set, and
 * otherwise sets isSelected.
 */
package app.sync.ui

import app.sync.ui.TabCallbacksImpl as SyncScreenState


class FlagSetterInvoker(
    val state: SyncScreenState,
    val isCancelAll: Boolean,
) : Function0<Unit> {
    override fun invoke() {
        if (isCancelAll) {
            state.isExpanded.value = true
        } else {
            state.isSelected.value = true
        }
    }
}
