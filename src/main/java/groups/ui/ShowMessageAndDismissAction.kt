/*
 * Reports the group-created text through onMessage, hides the dialog, then calls onDone.
 */
package groups.ui

import android.content.Context
import app.dialogs.DialogState
import com.quarolia.feature_home.R

class ShowMessageAndDismissAction(private val onMessage: (String) -> Unit, private val context: Context,
  private val groupsState: DialogState<GroupDialogData>,
  private val onDone: () -> Unit) : () -> Unit {
  override fun invoke() {
    val text = context.getString(R.string.value_group_created)
    onMessage(text)
    // The dialog is hidden before onDone runs.
    groupsState.setShown(false)
    onDone()
  }
}
