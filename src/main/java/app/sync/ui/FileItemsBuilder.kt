/*
 * Renders one row of a lazy list of sync files. The index picks an entry from files, which is
 * drawn as a SyncItemRow followed by a divider inside an animated Column, with both click handlers
 * sending that entry to the SyncPresenter.
 */
package app.sync.ui

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import com.quarolia.domain.util.formatDate
import sync.presentation.UiSyncData
import theme.LocalUiColors

internal class FileItemsBuilder(
    private val files: List<UiSyncData>,
    private val callbacks: SyncPresenter
) {
    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // The index comes from the lazy list and must be below files.size, or the lookup throws.
        val file: UiSyncData = this.files[index]

        // animateItemPlacement is only available on LazyItemScope, so the scope is brought in as
        // receiver to build the modifier.
        val modifier: Modifier = with(scope) { Modifier.animateItemPlacement() }

        Column(modifier = modifier) {
            SyncItemRow(
                Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(vertical = dimensionResource(2131166044)),
                file.name,
                file.fileType,
                file.isDirectory,
                file.lockerId,
                file.folderPath,
                file.syncStatus,
                // the timestamp is in milliseconds, formatDate expects seconds
                formatDate(file.timestamp / 1000),
                { callbacks.onItemClick(file) },
                { callbacks.onItemMenuClick(file) }
            )
            // The divider sits below every row, including the last one.
            Divider(color = LocalUiColors.current.divider)
        }
    }
}
