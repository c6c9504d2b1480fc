/*
 * Locker restore callback: it applies the new state, then requests a scroll when contentToScroll
 * is not null.
 */
package app.locker.action

internal class RestoreLockerStateCallback(
    private val viewModel: OperationsSharedViewModel,
    private val contentToScroll: String?
) : (SharedViewState) -> Unit {
    override fun invoke(update: SharedViewState) {
        viewModel.setState(update)
        contentToScroll?.let { viewModel.sendEvent(LockersEvent.ScrollToFile(it)) }
    }
}
