/*
 * Copies the shared view state with only its status set to idle, then stores that copy.
 */
package app.locker.action

import mvi.StateStatus

internal class ResetSelectionStateLambda(
    private val viewModel: OperationsSharedViewModel,
) : (SharedViewState) -> Unit {
    override fun invoke(state: SharedViewState) {
        val newState = state.copy(
            stateStatus = StateStatus.Idle,
        )
        viewModel.setState(newState)
    }
}
