package app.groupmembers

import androidx.compose.runtime.Composer
import app.dialogs.DialogState
import app.removegroupmember.RemoveGroupMemberModalData
import com.quarolia.feature_home.ui.groups.memberslist.GroupMembersListFragment
import groups.ui.GroupDialogData

/**
 * Restart lambda that re-invokes MembersListContent with the captured arguments.
 */
class GroupMembersListContentLambda(
    val fragment: GroupMembersListFragment,
    val membersState: DialogState<GroupDialogData>,
    val errorState: DialogState<RemoveGroupMemberModalData>,
    val onBack: () -> Unit,
    val flags: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // flags or 1 sets the lowest bit of the forwarded flags before they pass through R8.c_2.e.
        fragment.MembersListContent(membersState, errorState, onBack, composer, R8.c_2.e(flags or 1))
    }
}
