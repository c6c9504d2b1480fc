/*
 * Status values for this screen that plug into the shared StateStatus type.
 */
package app.locker.action

import mvi.StateStatus

sealed class OperationsViewState : StateStatus {
    data object LoadedData : OperationsViewState()
}
