/*
 * Makes action.OperationsSharedViewModel reachable from this package under this name.
 */
package locker

typealias OperationsSharedViewModel = action.OperationsSharedViewModel
