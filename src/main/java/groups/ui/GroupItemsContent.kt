/*
 * Renders the group at one paged index as a GroupItemRow and forwards both click callbacks
 * unchanged.
 */
package groups.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.paging.compose.LazyPagingItems
import app.group.UiGroup

@Composable
internal fun LazyItemScope.GroupItemsContent(
    pagedItems: LazyPagingItems<UiGroup>,
    index: Int,
    onTitleClick: (String) -> Unit,
    onItemClick: (UiGroup) -> Unit,
) {
    val item = pagedItems[index]
    // A null entry is a not-yet-loaded placeholder and renders nothing.
    item?.let { group ->
        GroupItemRow(
            group = group,
            onTitleClick = onTitleClick,
            onItemClick = onItemClick,
        )
    }
}
