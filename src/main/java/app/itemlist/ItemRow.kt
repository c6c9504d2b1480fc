/*
 * Draws one list row: a leading icon, a one-line title, a details line and a trailing control,
 * with a divider below. The row keeps no state of its own; selection comes from content.isSelected
 * and changes go out through onChecked with the item's id, so the checkbox only moves when the
 * caller supplies updated content. isMultiselectEnabled decides what taps and long presses do and
 * swaps the trailing more button for a checkbox.
 */
package app.itemlist

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Divider
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import app.contentlist2.ContentItemIcon
import app.contentlist2.ItemUI
import app.theme.LocalAppColors
import app.theme.LocalAppTypography
import com.quarolia.domain.model.locker.contentitem.LockerItem

internal object ItemRow {
    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    fun renderItem(
        modifier: Modifier = Modifier,
        content: ItemUI,
        isMultiselectEnabled: Boolean,
        onChecked: (String, Boolean) -> Unit,
        onClick: (ItemUI) -> Unit,
        onMoreClick: (ItemUI) -> Unit,
        onEnableMultiselect: () -> Unit
    ) {
        // The whole column, divider included, is one clickable target announced as a button.
        Column(
            modifier = modifier.combinedClickable(
                role = Role.Button,
                // A long press outside multiselect starts it and toggles this item
                onLongClick = {
                    if (!isMultiselectEnabled) {
                        // Multiselect is switched on before the toggle, so the first selection is
                        // reported with the mode already active; with isSelected false the call is
                        // onChecked(id, true).
                        onEnableMultiselect()
                        onChecked(content.id, !content.isSelected)
                    }
                },
                onClick = {
                    if (!isMultiselectEnabled) {
                        // Outside multiselect a tap opens the item instead of changing its
                        // selection.
                        onClick(content)
                    } else {
                        // Inside multiselect a tap toggles by sending the negation of the current
                        // state, e.g. isSelected true gives onChecked(id, false).
                        onChecked(content.id, !content.isSelected)
                    }
                }
            )
        ) {
            Row(
                modifier = Modifier
                    .testTag("itemsList-button-click")
                    .fillMaxWidth()
                    .padding(vertical = dimensionResource(2131165363)),
                verticalAlignment = Alignment.CenterVertically
            ) {
                ContentItemIcon(
                    content.item,
                    modifier = Modifier
                        .padding(horizontal = dimensionResource(2131166002))
                        .width(dimensionResource(2131165382))
                        .height(dimensionResource(2131165382))
                )
                // Weight 1 gives the text column all width left between the icon and the trailing
                // control, which is what lets a long title end in an ellipsis instead of pushing
                // the control off the row.
                Column(modifier = Modifier.weight(1f)) {
                    val item = content.item
                    Text(
                        text = item.title,
                        lineHeight = 24.sp,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = LocalAppTypography.current.title
                    )
                    // An outdated LockerItem shows a fixed string resource in place of size and
                    // modification time; every other item shows the size line built below.
                    val details = if (item is LockerItem && item.isOutdated) {
                        stringResource(2132017622)
                    } else {
                        // The bullet separator appears only with a non-empty modtime: fileSize "12
                        // KB" and modtime m give "12 KB • m", while an empty modtime gives just
                        // "12 KB".
                        String.format(
                            "%s%s",
                            item.fileSize,
                            if (item.modtime.length > 0) " \u2022 " + item.modtime else ""
                        )
                    }
                    Text(
                        text = details,
                        modifier = Modifier.height(dimensionResource(2131165361)),
                        color = LocalAppColors.current.textSecondary,
                        style = LocalAppTypography.current.caption
                    )
                }
                if (isMultiselectEnabled) {
                    // Unlike the click handlers, the checkbox reports the new checked value it
                    // received rather than negating isSelected.
                    Checkbox(
                        checked = content.isSelected,
                        onCheckedChange = { checked -> onChecked(content.id, checked) },
                        modifier = Modifier.padding(horizontal = dimensionResource(2131166038))
                    )
                } else {
                    // The more button passes the whole ItemUI, not just its id, and takes its icon
                    // from the shared composable in ComposableSingletons.
                    IconButton(
                        onClick = { onMoreClick(content) },
                        modifier = Modifier
                            .testTag("itemsList-button-more")
                            .padding(horizontal = dimensionResource(2131166038)),
                        content = ComposableSingletons.itemsListEmptyLambda
                    )
                }
            }
            // Drawn inside the clickable column, so the divider sits beneath every row, including
            // the last.
            Divider(color = LocalAppColors.current.divider)
        }
    }
}
