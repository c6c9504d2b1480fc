/*
 * Renders the completed-items header card in a lazy list item, with the list's size passed as
 * subtitleRes. Both clicks use the same state and expanded flag: CompletedToggleInvoker passes it
 * to onTabLocked, and ExpandToggleInvoker passes it to onHelpToggled.
 */
package app.sync.ui

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.runtime.snapshots.SnapshotStateList as ItemList
import com.quarolia.android.encrypt.cloud.R as TransferR
import sync.presentation.UiSyncData
import app.sync.ui.TabCallbacksImpl as SyncScreenState

/**
 * Each callback keeps the expanded value given at construction, so a changed value needs a new
 * header instance.
 */
class CompletedSyncHeader(
    val items: ItemList<UiSyncData>,
    val hasCompleted: Boolean,
    val state: SyncScreenState,
    val expanded: Boolean,
) {
    /**
     * animateItem is an experimental modifier that exists only on LazyItemScope, hence the opt-in
     * and the with(scope) call.
     */
    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // Completed-items card: its clean-all action and its expand toggle; the arrow shows
        // whether the section is open.
        FormattedActionCard(
            modifier = with(scope) { Modifier.fillMaxWidth().animateItem() },
            titleRes = TransferR.string.new_sync_connection_completed,
            subtitleRes = items.size,
            subtitleFormatArg = TransferR.string.new_sync_connection_clean_completed_title,
            selected = hasCompleted,
            label = "newSyncFragment-clean-all-completed",
            tag = "newSyncFragment-completed-expand",
            onPrimaryClick = CompletedToggleInvoker(state, expanded),
            onSecondaryClick = ExpandToggleInvoker(state, expanded),
        )
    }
}
