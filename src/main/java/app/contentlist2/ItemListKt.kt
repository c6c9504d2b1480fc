/*
 * Sorts the given items by the chosen key and direction, then hands the sorted list and every
 * callback unchanged to one of two list composables, picked by the view type. Titles use a
 * case-insensitive string comparator, while size and modification time go through sortItems with a
 * selector object. The sort runs again on every call to ItemList, as nothing is remembered.
 */
package app.contentlist2

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.itemlist.ItemsList.ItemsListContent
import app.ui.itemslist.ItemsList
import com.quarolia.domain.interfaces.UserListSettings
import com.quarolia.domain.model.OrderSelector
import com.quarolia.domain.model.SortSelector
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import listing.clearFocusOnKeyboardDismiss

@Composable
fun ItemList(
    items: ImmutableList<ItemUI>,
    sortSelector: SortSelector,
    orderSelector: OrderSelector,
    viewType: UserListSettings.ViewType,
    showSelection: Boolean,
    onFilterChanged: Function2<String, Boolean, Unit>,
    onItemSelected: Function1<ItemUI, Unit>,
    onItemOpened: Function1<ItemUI, Unit>,
    onRefresh: Function0<Unit>,
) {
    // Any sort selector other than TITLE, SIZE or DATE throws, so a new selector must be handled
    // here before it reaches this screen. Example: titles "apple" and "Banana" put apple first
    // ascending and Banana first descending.
    val sortedItems = when (sortSelector) {
        SortSelector.TITLE -> if (orderSelector == OrderSelector.DESCENDING) {
            items.sortedWith(TitleDescendingComparator(String.CASE_INSENSITIVE_ORDER))
        } else {
            items.sortedWith(TitleAscendingComparator(String.CASE_INSENSITIVE_ORDER))
        }
        SortSelector.SIZE -> items.sortItems(SizeSelectorLambda, orderSelector)
        SortSelector.DATE -> items.sortItems(ModtimeSelectorLambda, orderSelector)
        else -> throw IllegalStateException("$sortSelector is not supported for ContentItem")
    }.toImmutableList()

    // GRID selects ItemsListContent, and every other view type falls through to ItemsList.
    when (viewType) {
        UserListSettings.ViewType.GRID -> ItemsListContent(
            Modifier.clearFocusOnKeyboardDismiss(),
            sortedItems,
            showSelection,
            onFilterChanged,
            onItemSelected,
            onItemOpened,
            onRefresh,
        )
        else -> ItemsList(
            Modifier.clearFocusOnKeyboardDismiss(),
            sortedItems,
            showSelection,
            onFilterChanged,
            onItemSelected,
            onItemOpened,
            onRefresh,
        )
    }
}
