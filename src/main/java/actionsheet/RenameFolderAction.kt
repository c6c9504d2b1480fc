/*
 * Renames a folder from the sheet by logging, sending a rename action with the new name, and then
 * dismissing; item must be a FolderItem, because the cast throws ClassCastException otherwise.
 */
package actionsheet

import com.quarolia.actionsheets.MultiSelectionActionSheet
import com.quarolia.domain.model.locker.contentitem.ContentItem
import com.quarolia.domain.model.locker.contentitem.FolderItem
import app.locker.action.LockerAction

class RenameFolderAction(
    private val sheet: MultiSelectionActionSheet,
    private val item: ContentItem,
) : (String) -> Unit {

    override fun invoke(name: String) {
        sheet.logHelper.i("[Action] Rename folder")
        sheet.viewModel.onAction(LockerAction.RenameFolder(name, item as FolderItem))
        sheet.dismiss()
    }
}
