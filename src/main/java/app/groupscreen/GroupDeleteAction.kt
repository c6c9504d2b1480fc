/*
 * Runs after a group is deleted: it shows the deleted-group message through onMessage, hides the
 * loading dialog, then posts a FragmentTask.
 */
package app.groupscreen

import app.R
import tasks.FragmentTask

class GroupDeleteAction(
    private val onMessage: (String) -> Unit,
    private val context: android.content.Context,
    private val loadingState: app.dialogs.DialogState<groups.ui.GroupDialogData>,
    private val fragment: com.quarolia.feature_home.ui.groups.group.GroupFragment
) : () -> Unit {
    override fun invoke() {
        val deletedMessage = context.getString(R.string.dialog_group_deleted_message)
        onMessage(deletedMessage)
        loadingState.setShown(false)
        // post runs the task on a later pass of the view's message queue, and requireView throws
        // if the fragment has no view.
        fragment.requireView().post(FragmentTask(fragment, 4))
    }
}
