/*
 * Forwards each locker event unchanged to the view model's event handler.
 */
package app.locker.action

internal class HandleEventLambda(
    private val viewModel: OperationsSharedViewModel,
) : (LockersEvent) -> Unit {
    override fun invoke(event: LockersEvent) {
        viewModel.handleEvent(event)
    }
}
