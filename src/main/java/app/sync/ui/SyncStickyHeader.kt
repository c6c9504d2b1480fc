/*
 * Draws the list's header as a full-width FormattedActionCard showing the item count, an enabled
 * flag and two callbacks that report to the shared TabCallbacksImpl.
 */
package app.sync.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import sync.presentation.UiSyncData as SyncItem
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.fillMaxWidth
import com.quarolia.android.encrypt.cloud.R

internal class SyncStickyHeader(
    private val items: SnapshotStateList<SyncItem>,
    private val isEnabled: Boolean,
    private val state: TabCallbacksImpl,
    private val isLoading: Boolean,
) {

    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // animateItem is a LazyItemScope member, hence with(scope); it animates the header's
        // placement, appearance and removal.
        val modifier = with(scope) { Modifier.fillMaxWidth().animateItem() }
        // Reading size from the snapshot list makes this header recompose whenever the count
        // changes.
        val headerSize = items.size

        FormattedActionCard(
            modifier,
            2132018126,
            headerSize,
            R.string.newSyncFragment_unfinished,
            isEnabled,
            "newSyncFragment-retry-all-unfinished",
            "newSyncFragment-unfinished-expand",
            NotifyAutoSyncChanged(state, isLoading),
            NotifyRetryChanged(state, isLoading),
        )


    }
}
