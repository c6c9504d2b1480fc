/*
 * Stores the supplied shared view state in the view model without changes.
 */
package app.locker.action

internal class SetStateOnNewStateLambda(
    private val viewModel: OperationsSharedViewModel,
) : (SharedViewState) -> Unit {
    override fun invoke(newState: SharedViewState) {
        viewModel.setState(newState)
    }
}
