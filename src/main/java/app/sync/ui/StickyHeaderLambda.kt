package app.sync.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import kotlin.jvm.functions.Function3
import sync.presentation.UiSyncData

class StickyHeaderLambda(
    private val items: SnapshotStateList<UiSyncData>,
    private val hasPending: Boolean,
    private val state: TabCallbacksImpl,
    private val expanded: Boolean
) : Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(itemScope: LazyItemScope, composer: Composer, changed: Int) {
        var changedBits = changed
        // The item scope is the only parameter checked here: 4 means changed, 2 means same.
        if ((changedBits and 14) == 0) {
            changedBits = changedBits or if (composer.changed(itemScope)) 4 else 2
        }
        // 91 masks the force bit plus the scope field; 18 means unchanged and no forced
        // recomposition, so the header keeps its previous output.
        if ((changedBits and 91) == 18 && composer.skipping()) {
            composer.skipToGroupEnd()
        } else {
            val paddedModifier = Modifier.Companion.fillMaxWidth()
            // animateItemPlacement is only available inside LazyItemScope, so the header animates
            // when it moves within the list.
            val modifier = with(itemScope) { paddedModifier.animateItemPlacement() }
            // The count is read from the snapshot list during composition, so the header
            // recomposes whenever items are added or removed.
            val count = items.size
            val state = state
            val expanded = expanded
            val onToggle = ExpandToggleAction(state, expanded)
            val onClick = HeaderClickAction(state, 1, expanded)
            // The two tag strings are test hooks for the cancel-all and expand controls; the last
            // integer is the changed mask for the arguments.
            SyncListsComposables.sectionHeader(
                modifier,
                2132017859,
                count,
                2132017241,
                hasPending,
                "newSyncFragment-cancel-all-pending",
                "newSyncFragment-pending-expand",
                onToggle,
                onClick,
                composer,
                1769472
            )
        }
        return Unit
    }
}
