/*
 * Draws a full-width bar with the sort and order menu at the start and a text-and-icon button at
 * the end. Menu choices go straight to onOrderChanged and onSortChanged. The button only calls
 * onDismiss, so the caller must change the view type and pass it back before the button's label
 * and icon switch.
 */
package app.contentlist2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.buttons.textIconButton
import app.settingsui.SortOrderMenu
import com.quarolia.domain.interfaces.UserListSettings
import com.quarolia.domain.model.OrderSelector
import com.quarolia.domain.model.SortSelector

@Composable
fun SortBar(
    modifier: Modifier = Modifier,
    sortSelector: SortSelector,
    orderSelector: OrderSelector,
    onOrderChanged: Function1<OrderSelector, Unit>,
    onSortChanged: Function1<SortSelector, Unit>,
    onDismiss: Function0<Unit>,
    viewType: UserListSettings.ViewType,
) {
    // Both children sit in one Box and are stacked on top of each other. The button aligns itself
    // to CenterEnd, while the menu takes the Box's CenterStart alignment, and padding is equal on
    // both axes.
    Box(
        modifier = modifier
            .background(colorResource(2131100487))
            .fillMaxWidth()
            .padding(horizontal = dimensionResource(2131166043), vertical = dimensionResource(2131166043)),
        contentAlignment = Alignment.CenterStart,
    ) {
        SortOrderMenu(
            sortSelector = sortSelector,
            orderSelector = orderSelector,
            onOrderChanged = onOrderChanged,
            onSortChanged = onSortChanged,
        )
        // The button shows the layout the list switches to
        when (viewType) {
            // GRID picks one painter and label pair, and any other view type picks the other; both
            // call onDismiss.
            UserListSettings.ViewType.GRID -> textIconButton(
                modifier = Modifier.align(Alignment.CenterEnd),
                painter = painterResource(2131231212),
                text = stringResource(2132017966),
                onClick = onDismiss,
            )
            else -> textIconButton(
                modifier = Modifier.align(Alignment.CenterEnd),
                painter = painterResource(2131231211),
                text = stringResource(2132017965),
                onClick = onDismiss,
            )
        }
    }
}
