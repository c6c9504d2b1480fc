package handlers

import com.quarolia.actionsheets.MultiSelectionActionSheet

/** Closes the multi-selection sheet when its folder rename dialog closes ([id] as the sheet numbers its callbacks). */
class DismissFolderAction(private val sheet: MultiSelectionActionSheet, val id: Int) : () -> Unit {
    override fun invoke() = sheet.closeSheet()
}
