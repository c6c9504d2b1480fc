/*
 * Asks the sheet's view model to download the selected file items, then closes the sheet.
 */
package actionsheet

import app.locker.action.LockerAction
import com.quarolia.actionsheets.MultiSelectionActionSheet
import com.quarolia.domain.model.locker.contentitem.ContentItem
import com.quarolia.domain.model.locker.contentitem.FileItem

class ProcessFileItemsAction(
    private val sheet: MultiSelectionActionSheet,
    private val items: List<ContentItem>
) : () -> Unit {
    override fun invoke() {
        // An empty list does nothing and leaves the sheet open. Items that are not FileItem are
        // dropped, so a non-empty selection holding none still sends an empty download.
        if (items.isNotEmpty()) {
            sheet.viewModel.processViewEvent(LockerAction.Download(items.filterIsInstance<FileItem>()))
            sheet.dismiss()
        }
    }
}
