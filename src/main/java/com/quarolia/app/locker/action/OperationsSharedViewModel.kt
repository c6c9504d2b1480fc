/*
 * Exposes action.OperationsSharedViewModel under this package's name; both names denote one type.
 */
package com.quarolia.app.locker.action

typealias OperationsSharedViewModel = action.OperationsSharedViewModel
