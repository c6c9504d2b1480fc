/*
 * Hands the supplied shared view state unchanged to the view model's setState.
 */
package app.locker.action

internal class RefreshViewStateLambda(
    private val viewModel: OperationsSharedViewModel,
) : (SharedViewState) -> Unit {
    override fun invoke(newState: SharedViewState) {
        viewModel.setState(newState)
    }
}
