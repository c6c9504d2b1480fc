/*
 * Runs after a member has been removed: it shows a string through onMessage, hides the dialog held
 * in loadingState and navigates back from the fragment. Unlike the leave action, it sends no
 * result.
 */
package app.groupmembers

import android.content.Context
import app.dialogs.DialogState
import groups.ui.GroupDialogData
import ui.FragmentNavigator.navigateBack
import com.quarolia.feature_home.ui.groups.memberslist.GroupMembersListFragment

class RemoveMemberAction(
    private val onMessage: (String) -> Unit,
    private val context: Context,
    private val loadingState: DialogState<GroupDialogData>,
    private val fragment: GroupMembersListFragment
) : () -> Unit {

    override fun invoke() {
        val message = context.getString(2132017544)
        onMessage(message)
        loadingState.setShown(false)
        navigateBack(fragment)
    }
}
