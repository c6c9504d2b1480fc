package callbacks

import com.quarolia.actionsheets.MultiSelectionActionSheet

/** Closes the multi-selection sheet when its file rename dialog closes ([id] as the sheet numbers its callbacks). */
class DismissFileAction(private val sheet: MultiSelectionActionSheet, val id: Int) : () -> Unit {
    override fun invoke() = sheet.closeSheet()
}
