/*
 * Runs after the user leaves a group: it shows the left-group message, posts a FragmentAction to
 * the fragment's view, hides the loading dialog, and then runs onConfirm.
 */
package app.groupscreen

import app.R
import tasks.FragmentAction

class GroupLeaveAction(
    private val onMessage: (String) -> Unit,
    private val context: android.content.Context,
    private val fragment: com.quarolia.feature_home.ui.groups.group.GroupFragment,
    private val loadingState: app.dialogs.DialogState<groups.ui.GroupDialogData>,
    private val onConfirm: () -> Unit
) : () -> Unit {
    override fun invoke() {
        val leftMessage = context.getString(R.string.group_user_left)
        onMessage(leftMessage)
        fragment.requireView().post(FragmentAction(fragment, 2))
        loadingState.setShown(false)
        // onConfirm runs last, after the dialog state is already set to hidden.
        onConfirm()
    }
}
