package groups.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.settingsui.SortSelectorScreen
import com.quarolia.domain.model.SortSelector
import com.quarolia.feature_home.ui.groups.GroupsFragment

/** The groups list's sort choice: by name or by member count, the two a group sorts by; a tap sends it and closes. */
@Composable
fun SortContent(sortBy: SortSelector, fragment: GroupsFragment, dismiss: () -> Unit) {
    val onSelect = remember(dismiss) { SortSelectorLambda(fragment, dismiss) }
    Box(Modifier.background(Color.White)) {
        SortSelectorScreen(sortBy, listOf(SortSelector.TITLE, SortSelector.GROUP_MEMBERS_COUNT), onSelect, dismiss)
    }
}
