/*
 * Renames one captured item to the name given at invoke, via the sheet's view model, then logs and
 * closes the sheet.
 */
package actionsheet

import app.locker.action.LockerAction
import com.quarolia.actionsheets.MultiSelectionActionSheet
import com.quarolia.domain.model.locker.contentitem.ContentItem
import com.quarolia.domain.model.locker.contentitem.FileItem

class RenameFileAction2(
    private val sheet: MultiSelectionActionSheet,
    private val item: ContentItem
) : (String) -> Unit {
    override fun invoke(name: String) {
        sheet.logHelper.i("[Action] Rename file")
        // The cast throws ClassCastException for a non-FileItem before any event is sent or the
        // sheet is dismissed.
        sheet.viewModel.processViewEvent(LockerAction.RenameFile(name, item as FileItem))
        sheet.dismiss()
    }
}
