/*
 * Deletes one folder: it logs, resets the view model, dispatches DeleteItems with a single-element
 * list, sends the close callback with an empty bundle, then dismisses.
 */
package actionsheet

import android.os.Bundle
import callback.sendCallback
import com.quarolia.actionsheets.FolderActionSheet
import com.quarolia.domain.model.locker.contentitem.FolderItem
import app.locker.action.LockerAction

class DeleteFolderAction(
    private val sheet: FolderActionSheet,
    private val item: FolderItem,
) : () -> Unit {
    override fun invoke() {
        sheet.logHelperLazy.i("[Action] Delete folder")
        sheet.viewModel.reset()
        sheet.viewModel.dispatch(LockerAction.DeleteItems(listOf(item)))
        sendCallback(Bundle(), sheet, "com.quarolia.CLOSE_CALLBACK")
        sheet.dismiss()
    }
}
