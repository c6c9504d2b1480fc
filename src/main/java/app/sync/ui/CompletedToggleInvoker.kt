/*
 * Zero-argument callback that passes its stored boolean to the state's onTabLocked.
 */
package app.sync.ui

import app.sync.ui.TabCallbacksImpl as SyncScreenState


class CompletedToggleInvoker(
    val state: SyncScreenState,
    val expanded: Boolean,
) : Function0<Unit> {
    override fun invoke() {
        state.onTabLocked(expanded)
    }
}
