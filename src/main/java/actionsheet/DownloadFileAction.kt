/*
 * Click handler that dispatches a Download action for the single given file through the sheet's
 * view model, then dismisses the sheet without a close callback.
 */
package actionsheet

import com.quarolia.actionsheets.FileActionSheet
import com.quarolia.domain.model.locker.contentitem.FileItem
import app.locker.action.LockerAction

class DownloadFileAction(
    private val sheet: FileActionSheet,
    private val item: FileItem,
) : () -> Unit {
    override fun invoke() {
        sheet.logHelper.i("[Action] Download 1 file")
        sheet.viewModel.dispatch(LockerAction.Download(listOf(item)))
        sheet.dismiss()
    }
}
