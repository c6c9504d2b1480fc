package app.sync.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import sync.presentation.UiSyncData

class StickyHeaderLambda(
    private val items: SnapshotStateList<UiSyncData>,
    private val hasPending: Boolean,
    private val state: TabCallbacksImpl,
    private val expanded: Boolean
) {
    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    operator fun invoke(itemScope: LazyItemScope) {
        val paddedModifier = Modifier.Companion.fillMaxWidth()
        // animateItem is only available inside LazyItemScope, so the header animates
        // when it moves within the list.
        val modifier = with(itemScope) { paddedModifier.animateItem() }
        // The count is read from the snapshot list during composition, so the header
        // recomposes whenever items are added or removed.
        val count = items.size
        val state = state
        val expanded = expanded
        val onToggle = ExpandToggleAction(state, expanded)
        val onClick = { state.onSyncToggled(expanded) }
        // The two tag strings are test hooks for the cancel-all and expand controls.
        FormattedActionCard(
            modifier,
            2132017859,
            count,
            2132017241,
            hasPending,
            "newSyncFragment-cancel-all-pending",
            "newSyncFragment-pending-expand",
            onToggle,
            onClick,
        )
    }
}
