package app.sync.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.snapshots.SnapshotStateList
import sync.presentation.UiSyncData

/**
 * Adds a header for each non-empty section and, when the section's show flag
 * is set, the section's items.
 */
class TabSectionsBuilder(
    val progressTabs: SnapshotStateList<UiSyncData>,
    val showProgress: Boolean,
    val pendingTabs: SnapshotStateList<UiSyncData>,
    val showPending: Boolean,
    val unfinishedTabs: SnapshotStateList<UiSyncData>,
    val showUnfinished: Boolean,
    val completedTabs: SnapshotStateList<UiSyncData>,
    val showCompleted: Boolean,
    val callbacks: TabCallbacksImpl,
    val isEditable: Boolean
) : (LazyListScope) -> Unit {

    override fun invoke(scope: LazyListScope) {
        // Sections are added in order progress, pending, unfinished, completed, which sets
        // their on-screen order; the show flag is checked separately from emptiness, so a hidden
        // section still keeps its header.
        section(scope, progressTabs, showProgress) { TabRowItemFirst(progressTabs, callbacks)(this, it) }
        section(scope, pendingTabs, showPending) { TabRowItemFirst(pendingTabs, callbacks)(this, it) }
        section(scope, unfinishedTabs, showUnfinished) { TabRowItemSecond(unfinishedTabs, callbacks)(this, it) }
        section(scope, completedTabs, showCompleted) { TabRowItemSecond(completedTabs, callbacks)(this, it) }
    }

    /** A section's items, keyed by item id, each of one content type. */
    private fun section(
        scope: LazyListScope,
        tabs: SnapshotStateList<UiSyncData>,
        show: Boolean,
        row: @androidx.compose.runtime.Composable androidx.compose.foundation.lazy.LazyItemScope.(Int) -> Unit,
    ) {
        if (show) {
            scope.items(
                count = tabs.size,
                key = { SyncItemKeySelector(tabs[it]) },
                contentType = { SyncItemTypeSelector(tabs[it]) },
                itemContent = row,
            )
        }
    }
}
