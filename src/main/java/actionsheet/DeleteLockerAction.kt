/*
 * Deletes one locker from its action sheet: logs whether it is shared, prepares the view model,
 * sends a single-item delete action, then closes the sheet.
 */
package actionsheet

import app.locker.action.LockerAction
import com.quarolia.actionsheets.LockerActionSheet
import com.quarolia.domain.model.locker.contentitem.LockerItem

class DeleteLockerAction(
    private val sheet: LockerActionSheet,
    private val item: LockerItem,
) : (() -> Unit) {
    override fun invoke() {
        if (item.isSharedLocker) sheet.logHelper.i("[Action] Delete shared locker") else sheet.logHelper.i("[Action] Delete locker")

        sheet.viewModel.prepareForDelete()
        sheet.viewModel.onAction(LockerAction.DeleteLockers(listOf(item)))
        sheet.dismiss()
    }
}
