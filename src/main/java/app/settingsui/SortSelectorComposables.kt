/*
 * Compose UI for picking a sort order: a header with a centred title and a close button, a
 * divider, then one row per SortSelector. SortOptionList keeps the checked option in
 * rememberSaveable state seeded from startOption. Tapping a row first updates that state, which
 * moves the check mark, and then reports the choice through onSelectorSelected. Closing is left
 * entirely to the caller through onSelectorClose.
 */
package app.settingsui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.theme.LocalAppColors
import app.theme.ThemeTypographyKey
import com.quarolia.domain.model.SortSelector
import com.quarolia.ui.R
import listing.clearFocusOnKeyboardDismiss
import listing.DimensionConverter.dimenToSp
import settingsui.getSortLabelRes

@Composable
fun SortSelectorScreen(
    startOption: SortSelector,
    list: List<SortSelector>,
    onSelectorSelected: (SortSelector) -> Unit,
    onSelectorClose: () -> Unit,
) {
    Column(
        modifier = Modifier
            .clearFocusOnKeyboardDismiss()
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        CloseHeader(onSelectorClose)
        Divider(color = LocalAppColors.current.divider)
        SortOptionList(startOption, list, onSelectorSelected)
    }
}

@Composable
fun CloseHeader(
    onClose: () -> Unit,
) {
    Row(
        modifier = Modifier
            .clearFocusOnKeyboardDismiss()
            .fillMaxWidth()
            .padding(
                start = dimensionResource(id = R.dimen.grid_4),
                top = dimensionResource(id = R.dimen.grid_5_5),
                end = dimensionResource(id = R.dimen.grid_5),
                bottom = dimensionResource(id = R.dimen.grid_5_5),
            ),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Weight 1 gives the title all the width the close button leaves, so it is centred in that
        // space rather than across the whole row.
        Text(
            modifier = Modifier.weight(1f),
            text = stringResource(id = R.string.common_title_sort),
            textAlign = TextAlign.Center,
            style = ThemeTypographyKey.current.titleLeadMedium,
        )
        IconButton(onClick = onClose) {
            Icon(
                painter = painterResource(id = R.drawable.ic_close),
                contentDescription = null,
            )
        }
    }
}

@Composable
fun SortOptionList(
    startOption: SortSelector,
    list: List<SortSelector>,
    onSelectorSelected: (SortSelector) -> Unit,
) {
    // There are no keys, so startOption is only read on first composition; a later startOption
    // does not reset the selection.
    var selected by rememberSaveable {
        mutableStateOf(startOption)
    }
    Column(
        modifier = Modifier
            .clearFocusOnKeyboardDismiss()
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Selection is matched with ==, so if startOption equals no entry in list, no row shows a
        // check until one is tapped; an empty list draws no rows.
        list.forEach { option ->
            SortOptionRow(
                option = option,
                isSelected = selected == option,
                onSelect = {
                    selected = option
                    onSelectorSelected.invoke(option)
                },
            )
        }
    }
}

@Composable
fun SortOptionRow(
    modifier: Modifier = Modifier,
    option: SortSelector,
    isSelected: Boolean,
    onSelect: (SortSelector) -> Unit,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onSelect(option) },
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Unselected rows use alpha 0 instead of omitting the icon, so the icon still takes up its
        // space and every label starts at the same x.
        Icon(
            painter = painterResource(id = R.drawable.ic_check),
            contentDescription = stringResource(id = R.string.accessibility_btn_select),
            modifier = Modifier
                .padding(
                    start = dimensionResource(id = R.dimen.grid_4),
                    top = 0.dp,
                    end = dimensionResource(id = R.dimen.grid_4_5),
                    bottom = 0.dp,
                )
                .alpha(if (isSelected) 1f else 0f),
        )
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(
                    vertical = dimensionResource(id = R.dimen.grid_7),
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The explicit fontSize, converted from a dimension to sp, takes precedence over the
            // size in the buttonText style.
            Text(
                text = stringResource(id = getSortLabelRes(option)),
                fontSize = dimenToSp(R.dimen.font_body),
                style = ThemeTypographyKey.current.buttonText
            )
        }
    }
}
