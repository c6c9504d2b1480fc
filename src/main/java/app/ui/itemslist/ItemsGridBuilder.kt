/*
 * Supplies the grid's content as a LazyGridScope builder. It emits one ItemRow per element of
 * items, and every row gets the same enabled flag and callbacks.
 */
package app.ui.itemslist

import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.items
import app.contentlist2.ItemUI
import kotlinx.collections.immutable.ImmutableList

class ItemsGridBuilder(
    private val items: ImmutableList<ItemUI>,
    private val enabled: Boolean,
    private val onToggle: (String, Boolean) -> Unit,
    private val onClick: (ItemUI) -> Unit,
    private val onSecondaryClick: (ItemUI) -> Unit,
    private val onRetry: () -> Unit
) : (LazyGridScope) -> Unit {
    override fun invoke(builder: LazyGridScope) {
        // onRetry becomes each row's onAction, so it runs on a long-press while enabled is false,
        // before the selection toggle.
        builder.items(items) { item ->
            ItemRow(
                content = item,
                enabled = enabled,
                onToggle = onToggle,
                onClick = onClick,
                onSecondaryClick = onSecondaryClick,
                onAction = onRetry
            )
        }
    }
}
