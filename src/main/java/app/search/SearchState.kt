/*
 * Search-specific status values that can be used wherever a StateStatus is expected, such as in
 * stateStatus.
 */
package app.search

import mvi.StateStatus

sealed class SearchState : StateStatus {
    data object EmptySearchText : SearchState()
    data object SearchedItemsNotFound : SearchState()
    data object LoadedData : SearchState()
}
