package app.sync.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import kotlin.jvm.functions.Function3
import sync.presentation.UiSyncData
import viewutil.ItemList

class CancelProgressHeader(
    val items: ItemList<UiSyncData>,
    val hasProgress: Boolean,
    val state: SyncScreenState,
    val expanded: Boolean,
) : Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(
        scope: LazyItemScope,
        composer: Composer,
        changed: Int,
    ) {
        // Skip recomposition when the scope is unchanged
        val bits = if ((changed and 0xe) == 0) changed or (if (composer.changed(scope)) 4 else 2) else changed
        // Compose skip check: the bits read as unchanged and the composer allows skipping.
        if ((bits and 0x5b) == 18 && composer.skipping) {
            // The group must still be closed so later slots stay aligned.
            composer.skipToGroupEnd()
            return
        }
        // In-progress card; its cancel-all action is enabled only when hasProgress is true.
        LockerComposables.FormattedActionCard(
            modifier = LazyItemScope.b(scope, androidx.compose.foundation.layout.e_2.e(Modifier)),
            textRes = TransferR.string.new_sync_connection_progress,
            itemsAmount = items.size,
            succeedLabelRes = TransferR.string.new_sync_connection_clean_progress_title,
            succeedEnabled = hasProgress,
            succeedTestTag = "newSyncFragment-cancel-all-progress",
            expandTag = "newSyncFragment-progress-expand",
            onClickSucceed = FlagSetterInvoker(state, expanded),
            onClickState = ToggleInvoker(state, expanded),
            composer = composer,
            changed = 1769472,
        )
    }
}
