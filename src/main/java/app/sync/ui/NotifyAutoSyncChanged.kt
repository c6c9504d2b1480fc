/*
 * Calls state.onPinChanged with the flag fixed when this object was built.
 */
package app.sync.ui

internal class NotifyAutoSyncChanged(private val state: TabCallbacksImpl, enabled: Boolean) : () -> Unit {
    private val enabled = enabled

    override fun invoke() {
        state.onPinChanged(enabled)
    }
}
