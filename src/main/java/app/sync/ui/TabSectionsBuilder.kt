package app.sync.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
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
        // section still keeps its header. The flag passed on (isEditable) tells the headers'
        // actions which direction they act on.
        section(scope, "progress", progressTabs, showProgress, { CancelProgressHeader(progressTabs, showProgress, callbacks, isEditable)(this) }) {
            TabRowItemFirst(progressTabs, callbacks)(this, it)
        }
        section(scope, "pending", pendingTabs, showPending, { StickyHeaderLambda(pendingTabs, showPending, callbacks, isEditable)(this) }) {
            TabRowItemFirst(pendingTabs, callbacks)(this, it)
        }
        section(scope, "unfinished", unfinishedTabs, showUnfinished, { SyncStickyHeader(unfinishedTabs, showUnfinished, callbacks, isEditable)(this) }) {
            TabRowItemSecond(unfinishedTabs, callbacks)(this, it)
        }
        section(scope, "completed", completedTabs, showCompleted, { CompletedSyncHeader(completedTabs, showCompleted, callbacks, isEditable)(this) }) {
            TabRowItemSecond(completedTabs, callbacks)(this, it)
        }
    }

    /**
     * A section: its header only when it has items, under a fixed key so the four headers stay
     * distinct; its items, keyed by item id, only when its show flag is set.
     */
    private fun section(
        scope: LazyListScope,
        key: String,
        tabs: SnapshotStateList<UiSyncData>,
        show: Boolean,
        header: @Composable LazyItemScope.() -> Unit,
        row: @Composable LazyItemScope.(Int) -> Unit,
    ) {
        if (tabs.isNotEmpty()) {
            scope.item(key = key, contentType = key, content = header)
        }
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
