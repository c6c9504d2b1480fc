/*
 * Draws a full-width strip of fixed height with a resource background and hosts SortOrderMenu
 * inside it. The current sort and order selections and both change callbacks pass straight
 * through, so the selection state stays with the caller.
 */
package groups.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import app.settingsui.SortOrderMenu
import com.quarolia.domain.model.OrderSelector
import com.quarolia.domain.model.SortSelector

@Composable
fun SortOrderRow(
    modifier: Modifier = Modifier,
    sortSelector: SortSelector,
    orderSelector: OrderSelector,
    onOrderChange: (OrderSelector) -> Unit,
    onSortChange: (SortSelector) -> Unit,
) {
    // The background comes before the size modifiers but still draws over the final measured
    // bounds, so it covers the whole full-width strip of the given height.
    Box(
        modifier = modifier
            .background(colorResource(2131100487))
            .fillMaxWidth()
            .height(dimensionResource(2131165371)),
        contentAlignment = Alignment.CenterStart,
    ) {
        // CenterStart on the Box centres the menu vertically and keeps it at the start edge, and
        // the padding moves it in from that edge.
        SortOrderMenu(
            Modifier.padding(start = dimensionResource(2131166042)),
            sortSelector,
            orderSelector,
            onOrderChange,
            onSortChange,
        )
    }
}
