/*
 * Zero-argument callback that passes its stored boolean to the state's onEditToggled.
 */
package app.sync.ui

import app.sync.ui.TabCallbacksImpl as SyncScreenState


class ToggleInvoker(
    val state: SyncScreenState,
    val expanded: Boolean,
) : Function0<Unit> {
    override fun invoke() {
        state.onEditToggled(expanded)
    }
}
