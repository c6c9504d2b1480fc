/*
 * Click handler that deletes one file from the sheet: it logs, resets the view model, dispatches a
 * delete, signals close to the caller, then dismisses.
 */
package actionsheet

import android.os.Bundle
import callback.sendCallback
import com.quarolia.actionsheets.FileActionSheet
import com.quarolia.domain.model.locker.contentitem.FileItem
import app.locker.action.LockerAction

class DeleteFileAction(
    private val sheet: FileActionSheet,
    private val item: FileItem,
) : () -> Unit {
    override fun invoke() {
        sheet.logHelper.i("[Action] Delete file")
        sheet.viewModel.reset()
        sheet.viewModel.dispatch(LockerAction.DeleteItems(listOf(item)))
        sendCallback(Bundle(), sheet, "com.quarolia.CLOSE_CALLBACK")
        sheet.dismiss()
    }
}
