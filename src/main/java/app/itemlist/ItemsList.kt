/*
 * Renders a lazily composed vertical list with one ItemRow per ItemUI, passing the same
 * multiselect flag and callbacks to every row. Rows compose only as they scroll into view, and the
 * list reports its scrolling to an enclosing View-based parent.
 */
package app.itemlist

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import app.contentlist2.ItemUI
import kotlinx.collections.immutable.ImmutableList

internal object ItemsList {
    @Composable
    fun ItemsListContent(
        modifier: Modifier = Modifier,
        items: ImmutableList<ItemUI>,
        isMultiselectEnabled: Boolean,
        onChecked: (String, Boolean) -> Unit,
        onClick: (ItemUI) -> Unit,
        onMoreClick: (ItemUI) -> Unit,
        onEnableMultiselect: () -> Unit
    ) {
        // The nested-scroll interop connection lets a surrounding View hierarchy react to this
        // list's scroll, for example to collapse a toolbar.
        LazyColumn(modifier = modifier.nestedScroll(rememberNestedScrollInteropConnection())) {
            // Callbacks are passed through unchanged, so each row reports its own item's id or
            // ItemUI.
            items(items) { item ->
                ItemRow.renderItem(
                    content = item,
                    isMultiselectEnabled = isMultiselectEnabled,
                    onChecked = onChecked,
                    onClick = onClick,
                    onMoreClick = onMoreClick,
                    onEnableMultiselect = onEnableMultiselect
                )
            }
        }
    }
}
