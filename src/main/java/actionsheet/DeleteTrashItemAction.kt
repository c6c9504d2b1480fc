/*
 * Deletes the sheet's trash item through the view model as a one-item batch, then dismisses the
 * sheet.
 */
package actionsheet

import com.quarolia.actionsheets.TrashItemActionSheet
import app.locker.action.LockerAction

class DeleteTrashItemAction(
    private val sheet: TrashItemActionSheet,
) : () -> Unit {

    override fun invoke() {
        val itemId = sheet.navArgsLazy.value.trashItem
        sheet.viewModel.onAction(LockerAction.DeleteMultiLockerItems(listOf(itemId)))
        sheet.dismiss()
    }
}
