/*
 * Applies a rename from the locker sheet: logs it, sends RenameLocker with the new string and the
 * item to the view model, then closes the sheet.
 */
package actionsheet

import app.locker.action.LockerAction
import com.quarolia.actionsheets.LockerActionSheet
import com.quarolia.domain.model.locker.contentitem.LockerItem

class RenameLockerAction(
    private val sheet: LockerActionSheet,
    private val item: LockerItem,
) : (String) -> Unit {
    override fun invoke(it: String) {
        sheet.logHelper.i("[Action] Rename locker")
        sheet.viewModel.onAction(LockerAction.RenameLocker(it, item))
        sheet.dismiss()
    }
}
