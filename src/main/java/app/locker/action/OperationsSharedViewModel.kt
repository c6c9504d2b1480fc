/*
 * Aliases the shared operations view model and exposes its state.
 */
package app.locker.action

typealias OperationsSharedViewModel = action.OperationsSharedViewModel

fun OperationsSharedViewModel.currentState(): SharedViewState = state
