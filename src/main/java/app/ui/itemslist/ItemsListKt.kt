/*
 * Shows items as a vertically scrolling three-column grid and hands the cell content to
 * ItemsGridBuilder.
 */
package app.ui.itemslist

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import app.contentlist2.ItemUI
import kotlinx.collections.immutable.ImmutableList

@Composable
fun ItemsList(
    modifier: Modifier,
    items: ImmutableList<ItemUI>,
    enabled: Boolean,
    onToggle: (String, Boolean) -> Unit,
    onClick: (ItemUI) -> Unit,
    onSecondaryClick: (ItemUI) -> Unit,
    onRetry: () -> Unit
) {
    // The nested-scroll interop connection lets the grid exchange scroll deltas with an enclosing
    // View-based scrolling parent.
    val paddedModifier = modifier
        .nestedScroll(rememberNestedScrollInteropConnection())
        .padding(horizontal = dimensionResource(2131166002))
    LazyVerticalGrid(
        columns = GridCells.Fixed(3),
        modifier = paddedModifier,
        verticalArrangement = Arrangement.spacedBy(5.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        content = ItemsGridBuilder(items, enabled, onToggle, onClick, onSecondaryClick, onRetry)
    )
}
