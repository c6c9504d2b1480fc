/*
 * Holds an index, four lists of UiSyncData, a LazyListState, four flags and a TabCallbacksImpl
 * (imported under the alias SyncScreenState). When invoked during composition it passes all eleven
 * values unchanged to SyncStatusContent, in constructor order.
 */
package app.sync.ui

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import sync.presentation.UiSyncData
import app.sync.ui.TabCallbacksImpl as SyncScreenState

internal class DetailsContentLambda(
    private val selectedIndex: Int,
    private val titleState: SnapshotStateList<UiSyncData>,
    private val subtitleState: SnapshotStateList<UiSyncData>,
    private val iconState: SnapshotStateList<UiSyncData>,
    private val trailingState: SnapshotStateList<UiSyncData>,
    private val indicatorState: LazyListState,
    private val enabled: Boolean,
    private val checked: Boolean,
    private val expanded: Boolean,
    private val visible: Boolean,
    private val colors: SyncScreenState
) {

    @Composable
    operator fun invoke() {
        // Arguments are positional, so reordering the parameters here or in SyncStatusContent
        // silently swaps same-typed values such as the four lists or the four booleans.
        SyncStatusContent(
            this.selectedIndex,
            this.titleState,
            this.subtitleState,
            this.iconState,
            this.trailingState,
            this.indicatorState,
            this.enabled,
            this.checked,
            this.expanded,
            this.visible,
            this.colors
        )
    }
}
