package app.locker.action

/**
 * Callback that stores a copy of the state with the operation reset to idle.
 */
internal class ResetSelectionStateLambda(
    private val viewModel: OperationsSharedViewModel,
) : (SharedViewState) -> Unit {
    override fun invoke(state: SharedViewState) {
        val newState = state.copy(
            operationState = OperationState.Idle,
        )
        viewModel.setState(newState)
    }
}
