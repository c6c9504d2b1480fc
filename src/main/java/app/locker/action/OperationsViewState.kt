package app.locker.action

import status.StateStatus

/**
 * Status values specific to operations screens.
 */
sealed class OperationsViewState : StateStatus {
    data object LoadedData : OperationsViewState()
}
