/*
 * Inputs the search screen sends to SearchViewModel.process. They cover loading, running a search,
 * clicking an item, toggling the view type, and changing the sort, order and folders-first
 * preferences.
 */
package app.search

import com.quarolia.domain.model.OrderSelector
import com.quarolia.domain.model.SortSelector
import com.quarolia.domain.model.locker.TreeObject
import com.quarolia.domain.model.locker.contentitem.ContentItem

sealed class SearchViewEvent {
    data object Load : SearchViewEvent()
    /**
     * lockerId is the locker searched (contentTree is its tree); it defaults to an empty string,
     * not null.
     */
    data class SearchItems(
            val searchText: String,
            val lockerId: String? = "",
            val contentTree: List<TreeObject>?) : SearchViewEvent()
    /**
     * Carries no value, because the view model flips the current order instead.
     */
    data object ChangeOrderSelector : SearchViewEvent()
    data class ChangeSortSelector(val sortSelector: SortSelector) : SearchViewEvent()
    data class ChangeFoldersFirst(val foldersFirst: Boolean) : SearchViewEvent()
    data class ItemClick(val item: ContentItem) : SearchViewEvent()
    data object ChangeViewClick : SearchViewEvent()
    /**
     * Sets all three sorting values in state at once; unlike the single-value events, it does not
     * save them to user settings.
     */
    data class UpdateFiltering(
            val sortSelector: SortSelector,
            val orderSelector: OrderSelector,
            val foldersFirst: Boolean
    ) : SearchViewEvent()
}
