/*
 * Reports the group-edited text through onMessage and hides the dialog. No completion callback
 * follows.
 */
package groups.ui

import android.content.Context
import app.dialogs.DialogState
import com.quarolia.feature_home.R

class ShowMessageAction(private val onMessage: (String) -> Unit, private val context: Context,
  private val groupsState: DialogState<GroupDialogData>) : () -> Unit {
  override fun invoke() {
    val text = context.getString(R.string.value_group_edited)
    onMessage(text)
    groupsState.setShown(false)
  }
}
