/*
 * Search screen state that keeps the raw search results alongside the sort settings. Ordering is
 * computed on demand, so copying the state with a new selector re-sorts without changing the
 * stored list.
 */
package search.state

import mvi.StateStatus
import mvi.ViewState
import com.quarolia.domain.model.OrderSelector
import com.quarolia.domain.model.SortSelector
import com.quarolia.domain.model.locker.contentitem.ContentItem
import com.quarolia.domain.util.sortByDate
import com.quarolia.domain.util.sortBySize
import com.quarolia.domain.util.sortByTitle

data class SearchViewState(
    val stateStatus: StateStatus,
    val sortSelector: SortSelector = SortSelector.TITLE,
    val orderSelector: OrderSelector = OrderSelector.ASCENDING,
    val foldersFirst: Boolean = true,
    val _searchedList: List<ContentItem> = emptyList()
) : ViewState {
    /**
     * Re-sorts on every call, passing foldersFirst and orderSelector through to the helper. Only
     * TITLE, SIZE and DATE are handled, and any other selector throws IllegalStateException.
     */
    fun getSortedList(): List<ContentItem> = when (sortSelector) {
        SortSelector.TITLE -> _searchedList.sortByTitle(foldersFirst, orderSelector)
        SortSelector.SIZE -> _searchedList.sortBySize(foldersFirst, orderSelector)
        SortSelector.DATE -> _searchedList.sortByDate(foldersFirst, orderSelector)
        else -> error("$sortSelector is not supported for ContentItem")
    }
}
