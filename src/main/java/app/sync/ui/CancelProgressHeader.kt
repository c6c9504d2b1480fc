/*
 * Renders the in-progress header card in a lazy list item, with the list's size passed as
 * subtitleRes. Both clicks use the same state and expanded flag: FlagSetterInvoker sets one of two
 * state flags, and ToggleInvoker passes the flag to onEditToggled.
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
 * The callbacks capture expanded as it was passed here, not as a live value.
 */
class CancelProgressHeader(
    val items: ItemList<UiSyncData>,
    val hasProgress: Boolean,
    val state: SyncScreenState,
    val expanded: Boolean,
) {
    /**
     * The opt-in and the scope parameter are needed because animateItem is an experimental
     * LazyItemScope modifier, reached here through with(scope).
     */
    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // In-progress card: its cancel-all action and its expand toggle; the arrow shows whether
        // the section is open.
        FormattedActionCard(
            modifier = with(scope) { Modifier.fillMaxWidth().animateItem() },
            titleRes = TransferR.string.new_sync_connection_progress,
            subtitleRes = items.size,
            subtitleFormatArg = TransferR.string.new_sync_connection_clean_progress_title,
            selected = hasProgress,
            label = "newSyncFragment-cancel-all-progress",
            tag = "newSyncFragment-progress-expand",
            onPrimaryClick = FlagSetterInvoker(state, expanded),
            onSecondaryClick = ToggleInvoker(state, expanded),
        )
    }
}
