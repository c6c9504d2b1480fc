/*
 * Passed as the event callback during navigation restore, it forwards each event unchanged to the
 * view model.
 */
package app.locker.action

internal class RestoreEventCallback(
    private val viewModel: OperationsSharedViewModel
) : (LockersEvent) -> Unit {
    override fun invoke(errorEvent: LockersEvent) {
        viewModel.sendEvent(errorEvent)
    }
}
