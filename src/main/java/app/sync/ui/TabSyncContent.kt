/*
 * Counts all four lists of a SyncViewState and renders SyncDialog with whether that count is above
 * zero, passing the retry callback and toolbar action through unchanged.
 */
package app.sync.ui

import T.Composer
import com.quarolia.feature_sync.view.ToolbarAction
import sync.presentation.SyncViewState

/** Shows [SyncDialog], telling it whether the state holds any sync at all. */
class TabSyncContent(
    val syncState: SyncViewState,
    val onRetry: () -> Unit,
    val syncSettings: ToolbarAction
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int) {
        if (changed and 0x0b != 0x0002 || !composer.skipping) {
            val totalSize = with(syncState) {
                // With sizes 0, 2, 0, 1 the total is 3, so true is passed; all empty gives false.
                inProgressList.size + unfinishedList.size + pendingList.size + completedList.size
            }
            SyncDialog(
                totalSize > 0,
                onRetry,
                syncSettings,
                composer,
                0
            )
        } else {
            composer.skipToGroupEnd()
        }
    }
}
