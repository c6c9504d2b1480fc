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
 * Item content for the pending section: a column holding the sync item and a divider.
 */
class TabRowItemFirst(
    val tabs: List<UiSyncData>,
    val callbacks: SyncEventListener,
) {

    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // Throws if index is outside tabs; the lazy list only passes indexes below the count
        // it was given.
        val tab = tabs[index]
        Column(modifier = with(scope) { Modifier.fillParentMaxWidth() }) {
            // Primary and secondary actions capture the listener and this item, so each row
            // reports its own data: both cancel the transfer.
            TransferItem(
                Modifier.fillMaxWidth().wrapContentHeight().padding(vertical = dimensionResource(2131166044)),
                tab.itemName,
                tab.iconRes,
                tab.fileSize,
                false,
                tab.progress,
                tab.status,
                cancelAction = { callbacks.onDeleteItem(tab.itemId) },
                itemAction = { callbacks.onDeleteItem(tab.itemId) },
            )
            // The divider colour is read from the theme, so every row follows the current app
            // colours.
            Divider(color = LocalAppColors.current.divider)
        }
    }
}
