package app.sync.ui

import kotlin.jvm.functions.Function0

class ExpandToggleInvoker(
    val state: SyncScreenState,
    val expanded: Boolean,
) : Function0<Unit> {
    /**
     * Passes the captured expanded value, not a freshly read state.
     */
    override fun invoke() {
        state.onHelpToggled(expanded)
    }
}
