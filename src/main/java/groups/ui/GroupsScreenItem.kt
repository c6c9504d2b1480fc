package groups.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** List item that fills the parent with [GroupsScreenContent]. */
fun groupsScreenItem(
    onClick: () -> Unit,
): @Composable LazyItemScope.() -> Unit = {
    GroupsScreenContent(Modifier.fillParentMaxSize(), onClick)
}
