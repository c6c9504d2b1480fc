/*
 * Callback taking a new name: it logs, dispatches RenameFile for the file in the sheet's args,
 * sends the close callback with an empty bundle, then dismisses without first resetting the view
 * model.
 */
package actionsheet

import android.os.Bundle
import callback.sendCallback
import com.quarolia.actionsheets.FileActionSheet
import app.locker.action.LockerAction

class RenameFileAction(
    private val sheet: FileActionSheet,
) : (String) -> Unit {
    override fun invoke(name: String) {
        sheet.logHelper.i("[Action] Rename file")
        sheet.viewModel.dispatch(
            action = LockerAction.RenameFile(
                name = name,
                item = sheet.args.file
            )
        )
        sendCallback(Bundle(), sheet, "com.quarolia.CLOSE_CALLBACK")
        sheet.dismiss()
    }
}
