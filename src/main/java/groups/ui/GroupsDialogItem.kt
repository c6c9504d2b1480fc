package groups.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** List item that fills the parent with [GroupsDialogContent]. */
fun groupsDialogItem(
    shown: Boolean,
    onClick: () -> Unit,
): @Composable LazyItemScope.() -> Unit = {
    GroupsDialogContent(Modifier.fillParentMaxSize(), shown, onClick)
}
