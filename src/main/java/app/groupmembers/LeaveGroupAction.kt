/*
 * Runs once a group has been left: it shows a message through onMessage, hides the loading dialog,
 * sends "group_left" through the fragment and then navigates back. As a () -> Unit, it fits
 * wherever a plain callback is expected.
 */
package app.groupmembers

import android.content.Context
import app.dialogs.DialogState
import app.loading.LoadingDialogData
import app.navigation.navigateBack
import app.result.sendResult
import com.quarolia.feature_home.ui.groups.memberslist.GroupMembersListFragment

class LeaveGroupAction(
    private val onMessage: (String) -> Unit,
    private val context: Context,
    private val loadingState: DialogState<LoadingDialogData>,
    private val fragment: GroupMembersListFragment
) : () -> Unit {

    override fun invoke() {
        val message = context.getString(2132017553)
        onMessage(message)
        loadingState.setShown(false)
        sendResult(fragment, "group_left")
        navigateBack(fragment)
    }
}
