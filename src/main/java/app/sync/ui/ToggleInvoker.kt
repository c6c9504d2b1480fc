package app.sync.ui

import kotlin.jvm.functions.Function0

class ToggleInvoker(
    val state: SyncScreenState,
    val expanded: Boolean,
) : Function0<Unit> {
    /**
     * Forwards the expanded value captured at construction.
     */
    override fun invoke() {
        state.onEditToggled(expanded)
    }
}
