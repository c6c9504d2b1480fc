/*
 * Wraps two strings in GroupDialogData, opens the dialog with that data, then calls onDone.
 */
package groups.ui

import app.dialogs.DialogState

class GroupCreateSubmitAction(private val groupsState: DialogState<GroupDialogData>, private val onDone: () -> Unit) : (String, String) -> Unit {
  override fun invoke(p1: String, p2: String) {
    val data = GroupDialogData(p1, p2)
    groupsState.showWithData(data)
    onDone()
  }
}
