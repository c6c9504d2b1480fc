package actionsheet

import app.locker.action.LockerAction
import com.quarolia.actionsheets.MultiSelectionActionSheet
import com.quarolia.domain.model.locker.contentitem.ContentItem

/**
 * Action bound to a multi-selection sheet; requests deletion of the captured items, ends the
 * selection, then closes the sheet.
 */
class DeleteItemsAction(
    private val sheet: MultiSelectionActionSheet,
    private val items: List<ContentItem>
) : () -> Unit {
    override fun invoke() {
        sheet.viewModel.processViewEvent(LockerAction.DeleteItems(items))
        sheet.viewModel.processViewEvent(LockerAction.RemoveSelection)
        sheet.dismiss()
    }
}
