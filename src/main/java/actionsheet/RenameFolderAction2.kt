/*
 * Callback taking a new name for the folder captured at construction: it logs, dispatches
 * RenameFolder, sends the close callback with an empty bundle, then dismisses without first
 * resetting the view model.
 */
package actionsheet

import android.os.Bundle
import callback.sendCallback
import com.quarolia.actionsheets.FolderActionSheet
import com.quarolia.domain.model.locker.contentitem.FolderItem
import app.locker.action.LockerAction

class RenameFolderAction2(
    private val sheet: FolderActionSheet,
    private val item: FolderItem,
) : (String) -> Unit {
    override fun invoke(name: String) {
        sheet.logHelperLazy.i("[Action] Rename folder")
        sheet.viewModel.dispatch(action = LockerAction.RenameFolder(name= name, item= item))
        sendCallback(Bundle(), sheet, "com.quarolia.CLOSE_CALLBACK")
        sheet.dismiss()
    }
}
