/*
 * Shows the groups screen as a single lazy list and provides a centred, accent-tinted progress
 * indicator. GroupsPanel holds no state of its own. It passes the screen flags, the current sort
 * and order selections and every callback straight to groupsPanelItems, which builds the list's
 * items.
 */
package groups.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import app.compose.modifier.scrollableContent
import app.group.UiGroup
import app.groups.GroupItems
import app.theme.LocalAppColors as defaultColors
import com.quarolia.domain.model.OrderSelector
import com.quarolia.domain.model.SortSelector

/**
 * Every input comes from the caller and is forwarded unchanged, so changing a selection or a flag
 * means the caller must recompose this panel with new values.
 */
@Composable
fun GroupsPanel(
    groups: GroupItems,
    hasError: Boolean,
    sortSelector: SortSelector,
    orderSelector: OrderSelector,
    isEmpty: Boolean,
    onOrderChanged: (OrderSelector) -> Unit,
    onSortChanged: (SortSelector) -> Unit,
    onTitleClick: (String) -> Unit,
    onItemClick: (UiGroup) -> Unit,
    onRetry: () -> Unit,
    onCreate: () -> Unit,
) {
    // Nested scrolling is bridged so the list cooperates with the hosting view.
    LazyColumn(
        modifier = Modifier.nestedScroll(rememberNestedScrollInteropConnection()).scrollableContent(),
    ) {
        // Arguments are passed by position in an order that differs from this function's own
        // parameter list, so adding or reordering parameters on either side must keep the two
        // matched.
        groupsPanelItems(
            isEmpty,
            groups,
            onCreate,
            hasError,
            onRetry,
            sortSelector,
            orderSelector,
            onTitleClick,
            onItemClick,
            onOrderChanged,
            onSortChanged,
        )
    }
}

/**
 * The caller's modifier comes first in the chain, so anything the caller adds applies outside the
 * width and centring set here.
 */
@Composable
fun Separator(modifier: Modifier = Modifier) {
    // Despite the name, this draws a full-width, horizontally centred progress indicator tinted
    // with the theme accent colour.
    CircularProgressIndicator(
        modifier = modifier.fillMaxWidth().wrapContentWidth(Alignment.CenterHorizontally),
        color = defaultColors.current.accent,
    )
}
