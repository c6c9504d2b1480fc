/*
 * Calls the fragment's MembersListContent with the captured members dialog state, error dialog
 * state and back callback each time it is invoked with a composer.
 */
package app.groupmembers

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import app.dialogs.DialogState
import app.removegroupmember.RemoveGroupMemberModalData
import com.quarolia.feature_home.ui.groups.memberslist.GroupMembersListFragment
import groups.ui.GroupDialogData

class GroupMembersListContentLambda(
    val fragment: GroupMembersListFragment,
    val membersState: DialogState<GroupDialogData>,
    val errorState: DialogState<RemoveGroupMemberModalData>,
    val onBack: () -> Unit,
    val flags: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // The content runs as a composable lambda called with this composer, 1 forcing it to run.
        val body: @Composable () -> Unit = { fragment.MembersListContent(membersState, errorState, onBack) }
        // The cast lets the composable body be called directly with this composer; the incoming
        // changed value is not passed on.
        @Suppress("UNCHECKED_CAST")
        (body as (Composer, Int) -> Unit)(composer, 1)
    }
}
