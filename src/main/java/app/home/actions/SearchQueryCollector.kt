/*
 * Turns each search text change into a SearchItems query that pairs the text with the selected
 * locker's decrypted tree.
 */
package app.home.actions

import app.locker.action.OperationsSharedViewModel
import app.locker.search.LockerSearchViewModel
import app.locker.search.SearchAction
import kotlinx.coroutines.flow.asStateFlow

class SearchQueryCollector(
  private val searchViewModel: LockerSearchViewModel,
  private val screenViewModel: OperationsSharedViewModel
) {
  suspend fun emit(it: CharSequence?) {
    val sharedViewState = screenViewModel.viewState.asStateFlow().value
    val selectedLocker = sharedViewState?.selectedLocker
    // With no view state, no selected locker or no decrypted tree, items is null. A null text
    // becomes the string "null" through toString.
    val items = if (sharedViewState != null && selectedLocker != null) {
      selectedLocker.decryptedTree?.tree
    } else null
    searchViewModel.queryState.value = SearchAction.SearchItems(
      it.toString(),
      items
    )
  }
}
