package groups.ui

import androidx.compose.ui.Modifier

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.quarolia.domain.model.OrderSelector
import com.quarolia.domain.model.SortSelector

/** Sticky header showing the sort panel for the current selection. */
fun sortHeaderItem(
    selector: SortSelector,
    order: OrderSelector,
    onOrderSelected: (OrderSelector) -> Unit,
    onSortSelected: (SortSelector) -> Unit,
): @Composable LazyItemScope.() -> Unit = {
    SortOrderRow(Modifier, selector, order, onOrderSelected, onSortSelected)
}
