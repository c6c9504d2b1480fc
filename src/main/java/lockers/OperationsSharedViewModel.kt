/*
 * Makes action.OperationsSharedViewModel reachable from this package under this name.
 */
package lockers

typealias OperationsSharedViewModel = action.OperationsSharedViewModel
