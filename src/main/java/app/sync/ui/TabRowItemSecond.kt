package app.sync.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import sync.presentation.UiSyncData
import app.theme.LocalAppColors

/**
 * Item content for the unfinished section: a column holding the sync item and a divider.
 */
class TabRowItemSecond(
    val tabs: List<UiSyncData>,
    val callbacks: SyncEventListener,
) {

    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // Throws if index is outside tabs; the count given to the list keeps it in range.
        val tab = tabs[index]
        Column(modifier = with(scope) { Modifier.fillParentMaxWidth() }) {
            // Differs from the pending row only in the actions built from the listener and item:
            // a finished row opens its item, an unfinished one is retried.
            TransferItem(
                Modifier.fillMaxWidth().wrapContentHeight().padding(vertical = dimensionResource(2131166044)),
                tab.itemName,
                tab.iconRes,
                tab.fileSize,
                true,
                tab.progress,
                tab.status,
                cancelAction = { callbacks.onDeleteItem(tab.itemId) },
                itemAction = if (tab.status.complete()) ({ callbacks.onItemClick(tab) }) else SyncDelegateAction(0, callbacks, tab),
            )
            Divider(color = LocalAppColors.current.divider)
        }
    }
}
