/*
 * The sheet keeps no state of its own. Each tap reports a full choice, with the tapped part
 * replaced and the current values passed for the rest. The marks and the switch therefore show the
 * new choice only after the caller feeds the applied values back in.
 */
package app.settingsui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.quarolia.domain.model.OrderSelector
import com.quarolia.domain.model.SortSelector
import com.quarolia.feature_home.R
import settingsui.getSortLabelRes

/**
 * The sort sheet of a list: a tap on a sort type, an order or the folders-first switch hands the
 * whole choice to [onApplied]; the switch shows only where the list holds folders ([linksVisible]).
 */
@Composable
fun SortBottomSheet(
    sortSelector: SortSelector,
    orderSelector: OrderSelector,
    foldersFirst: Boolean,
    linksVisible: Boolean,
    onApplied: (SortSelector, OrderSelector, Boolean) -> Unit,
    dismiss: () -> Unit,
) {
    Column(Modifier.fillMaxWidth().background(Color.White).padding(16.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(stringResource(R.string.sort_sheet_title), Modifier.weight(1f))
            Text(stringResource(R.string.generic_cancel), Modifier.clickable { dismiss() })
        }
        // Only these three sort types are listed, in this order.
        for (sort in listOf(SortSelector.TITLE, SortSelector.DATE, SortSelector.SIZE)) {
            SortSheetRow(getSortLabelRes(sort), sort == sortSelector) { onApplied(sort, orderSelector, foldersFirst) }
        }
        // Both orders come from the enum's entries; any entry other than ASCENDING gets the
        // descending label.
        for (order in OrderSelector.entries) {
            val label = if (order == OrderSelector.ASCENDING) R.string.groups_order_ascending else R.string.groups_order_descending
            SortSheetRow(label, order == orderSelector) { onApplied(sortSelector, order, foldersFirst) }
        }
        if (linksVisible) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(stringResource(R.string.sort_sheet_folders_first), Modifier.weight(1f))
                // The switch passes its new value straight to onApplied; its shown position
                // changes only when the caller passes foldersFirst back.
                Switch(foldersFirst, { onApplied(sortSelector, orderSelector, it) })
            }
        }
    }
}

@Composable
private fun SortSheetRow(label: Int, selected: Boolean, onClick: () -> Unit) {
    // The chosen row is marked by a check mark placed before its label text, not by a separate
    // control. Tapping the chosen row still calls onClick again.
    Text(
        (if (selected) "✓ " else "") + stringResource(label),
        Modifier.fillMaxWidth().clickable(onClick = onClick).padding(vertical = 12.dp),
    )
}
