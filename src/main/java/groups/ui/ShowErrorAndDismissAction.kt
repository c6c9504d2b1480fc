/*
 * Shows the group edit error text through onMessage, hides the dialog, then calls onDone.
 */
package groups.ui

import android.content.Context
import app.dialogs.DialogState
import com.quarolia.feature_home.R

class ShowErrorAndDismissAction(private val onMessage: (String) -> Unit, private val context: Context,
  private val groupsState: DialogState<GroupDialogData>,
  private val onDone: () -> Unit) : () -> Unit {
  override fun invoke() {
    val text = context.getString(R.string.value_group_edit_error)
    onMessage(text)
    // The dialog is hidden before onDone, so onDone sees it already closed.
    groupsState.setShown(false)
    onDone()
  }
}
