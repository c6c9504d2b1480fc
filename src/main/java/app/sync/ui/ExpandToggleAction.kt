/*
 * No-argument callback passing a fixed expanded flag to onPinnedChanged.
 */
package app.sync.ui

class ExpandToggleAction(
    private val state: TabCallbacksImpl,
    private val expanded: Boolean
) : () -> Unit {
    override fun invoke() {
        state.onPinnedChanged.invoke(expanded)
    }
}
