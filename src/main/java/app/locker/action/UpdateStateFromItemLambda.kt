/*
 * Passes the given shared view state unchanged into the view model's setState.
 */
package app.locker.action

internal class UpdateStateFromItemLambda(
    private val viewModel: OperationsSharedViewModel,
) : (SharedViewState) -> Unit {
    override fun invoke(state: SharedViewState) {
        viewModel.setState(state)
    }
}
