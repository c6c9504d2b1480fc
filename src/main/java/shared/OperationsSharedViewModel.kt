/*
 * Makes action.OperationsSharedViewModel available in this package under the same name.
 */
package shared

typealias OperationsSharedViewModel = action.OperationsSharedViewModel
