/*
 * Zero-argument callback that passes its stored boolean to the state's onHelpToggled.
 */
package app.sync.ui

import app.sync.ui.TabCallbacksImpl as SyncScreenState


class ExpandToggleInvoker(
    val state: SyncScreenState,
    val expanded: Boolean,
) : Function0<Unit> {
    override fun invoke() {
        state.onHelpToggled(expanded)
    }
}
