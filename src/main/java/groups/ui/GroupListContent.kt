/*
 * Builds the group list's lazy-column items from the paging load state and the error and emptiness
 * flags. GroupListContent is a function object applied to a LazyListScope. groupsPanelItems builds
 * it with its arguments reordered and applies it immediately. Depending on state, it emits one of
 * three things: a full-size spacer, an error or empty placeholder, or a sort header followed by
 * keyed group rows and an optional bottom spinner.
 */
package groups.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.itemKey
import app.group.UiGroup
import com.quarolia.domain.model.OrderSelector
import com.quarolia.domain.model.SortSelector

internal class GroupListContent(
    private val hasError: Boolean,
    private val pagedItems: LazyPagingItems<UiGroup>,
    private val onRetry: () -> Unit,
    private val isEmpty: Boolean,
    private val onCreate: () -> Unit,
    private val sortSelector: SortSelector,
    private val orderSelector: OrderSelector,
    private val onOrderChanged: (OrderSelector) -> Unit,
    private val onSortChanged: (SortSelector) -> Unit,
    private val onTitleClick: (String) -> Unit,
    private val onItemClick: (UiGroup) -> Unit,
) : (LazyListScope) -> Unit {
    override fun invoke(lazyColumn: LazyListScope) {
        // While hasError is set or the refresh load is running, only the full-size spacer is
        // emitted, so no header or rows appear.
        if (!hasError && pagedItems.loadState.refresh != LoadState.Loading) {
            if (pagedItems.itemCount == 0) {
                // With no items, a refresh error shows the retry item. Any other refresh state,
                // such as NotLoading after an empty result, shows the empty item.
                when (pagedItems.loadState.refresh) {
                    is LoadState.Error -> {
                        lazyColumn.item(key = "error_item") {
                            ErrorItemContent(onRetry)
                        }
                    }
                    else -> {
                        lazyColumn.item(key = "empty_item") {
                            EmptyItemContent(isEmpty, onCreate)
                        }
                    }
                }
            } else {
                // Fixed string keys keep the header and placeholder items distinct across
                // recompositions.
                lazyColumn.item(key = "sort_header") {
                    // sortHeaderItem returns item content, which is invoked right away with this
                    // item scope.
                    sortHeaderItem(sortSelector, orderSelector, onOrderChanged, onSortChanged)(this)
                }
                lazyColumn.items(
                    count = pagedItems.itemCount,
                    key = pagedItems.itemKey(GroupItemIdExtractor),
                    itemContent = { index ->
                        GroupItemsContent(
                            pagedItems,
                            index,
                            onTitleClick,
                            onItemClick,
                        )
                    },
                )
                // The spinner is added after all loaded rows, and only while the next page is
                // loading.
                if (pagedItems.loadState.append == LoadState.Loading) {
                    lazyColumn.item(key = "pagination_loading_item", content = paginationLoadingContent)
                }
            }
        } else {
            lazyColumn.item(key = "loading_item", content = spacerContent)
        }
    }
}

/**
 * fillParentMaxSize makes the spacer take up the list's whole viewport.
 */
private val spacerContent: @Composable LazyItemScope.() -> Unit = {
    Spacer(modifier = Modifier.fillParentMaxSize())
}

private val paginationLoadingContent: @Composable LazyItemScope.() -> Unit = {
    CircularProgressIndicator()
}

/** The groups list's items (see [GroupListContent]) in the order GroupsPanel passes them. */
internal fun LazyListScope.groupsPanelItems(
    isEmpty: Boolean,
    groups: LazyPagingItems<UiGroup>,
    onCreate: () -> Unit,
    hasError: Boolean,
    onRetry: () -> Unit,
    sortSelector: SortSelector,
    orderSelector: OrderSelector,
    onTitleClick: (String) -> Unit,
    onItemClick: (UiGroup) -> Unit,
    onOrderChanged: (OrderSelector) -> Unit,
    onSortChanged: (SortSelector) -> Unit,
) = GroupListContent(
    hasError, groups, onRetry, isEmpty, onCreate, sortSelector, orderSelector, onOrderChanged, onSortChanged, onTitleClick, onItemClick,
)(this)
