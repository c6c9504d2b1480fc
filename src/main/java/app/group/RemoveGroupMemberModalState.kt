package app.group

import com.quarolia.common_utils.viewmodels.StateStatus
import com.quarolia.common_utils.viewmodels.ViewState

/**
 * The empty-string defaults mean no group or member has been chosen yet.
 */
data class RemoveGroupMemberModalState(
    val stateStatus: StateStatus = StateStatus.Default,
    val groupId: String = "",
    val groupMemberEmail: String = ""
) : ViewState
