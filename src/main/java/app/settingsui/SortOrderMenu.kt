/*
 * Draws one row with two clickable labels, one for the current sort type and one for the current
 * order. It keeps no state of its own. Each click hands back the selector the row was drawn with,
 * and the labels change only when the caller passes new selectors.
 */
package app.settingsui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import com.quarolia.domain.model.OrderSelector
import com.quarolia.domain.model.SortSelector
import com.quarolia.feature_home.R

/**
 * The sort type and the order of the list: a click on the type asks for another type, a click on
 * the order hands on the current order (the caller flips it).
 */
@Composable
fun SortOrderMenu(
    modifier: Modifier,
    sortSelector: SortSelector,
    orderSelector: OrderSelector,
    onOrderChange: (OrderSelector) -> Unit,
    onSortChange: (SortSelector) -> Unit,
) {
    // No else branch, so a new SortSelector value stops compiling until it gets a label here.
    val sortLabel = when (sortSelector) {
        SortSelector.TITLE -> R.string.groups_sort_by_title
        SortSelector.DATE -> R.string.groups_sort_by_date
        SortSelector.SIZE -> R.string.groups_sort_by_size
        SortSelector.GROUP_MEMBERS_COUNT -> R.string.groups_sort_by_members
    }
    // Maps each order to its label in the same exhaustive way.
    val orderLabel = when (orderSelector) {
        OrderSelector.ASCENDING -> R.string.groups_order_ascending
        OrderSelector.DESCENDING -> R.string.groups_order_descending
    }
    // The labels sit 16 dp apart, and the row fills the width allowed by the caller's modifier.
    Row(modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(16.dp)) {
        // With Role.Button, accessibility services announce the label as a button and not as plain
        // text.
        Text(stringResource(sortLabel), Modifier.clickable(role = Role.Button) { onSortChange(sortSelector) })
        Text(stringResource(orderLabel), Modifier.clickable(role = Role.Button) { onOrderChange(orderSelector) })
    }
}
