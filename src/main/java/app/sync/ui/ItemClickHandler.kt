/*
 * Handles a tap on a sync item. Downloads go to the view model as an open-file action by name,
 * while other items navigate to their folder using the item's lockerId, parent and name.
 */
package app.sync.ui

import com.quarolia.feature_sync.view.NavigateHomeAction
import sync.presentation.NewSyncViewModel
import sync.presentation.SyncListAction
import sync.presentation.UiSyncData

class ItemClickHandler(
    val viewModel: NewSyncViewModel,
    val callbacks: NavigateHomeAction,
) : Function1<UiSyncData, Unit> {
    override fun invoke(item: UiSyncData) {
        val isDownload = item.isDownload
        val itemName = item.itemName
        if (isDownload) {
            viewModel.process(SyncListAction.OpenDownloadedFile(itemName))
        } else {
            callbacks.navigateToFolder(item.lockerId, item.parent, itemName)
        }
    }
}
