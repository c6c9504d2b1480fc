package groups.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.quarolia.domain.model.SortSelector
import com.quarolia.feature_home.R
import com.quarolia.feature_home.ui.groups.GroupsFragment

/** The groups list's sort choice: by name or by member count, the two a group sorts by; a tap sends it and closes. */
@Composable
fun SortContent(sortBy: SortSelector, fragment: GroupsFragment, dismiss: () -> Unit) {
    val onSelect = remember(dismiss) { SortSelectorLambda(fragment, dismiss) }
    Column(Modifier.fillMaxWidth().background(Color.White).padding(16.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(stringResource(R.string.sort_sheet_title), Modifier.weight(1f))
            Text(stringResource(R.string.generic_cancel), Modifier.clickable { dismiss() })
        }
        for ((sort, label) in listOf(SortSelector.TITLE to R.string.groups_sort_by_title, SortSelector.GROUP_MEMBERS_COUNT to R.string.groups_sort_by_members)) {
            Text(
                (if (sort == sortBy) "✓ " else "") + stringResource(label),
                Modifier.fillMaxWidth().clickable { onSelect(sort) }.padding(vertical = 12.dp),
            )
        }
    }
}
