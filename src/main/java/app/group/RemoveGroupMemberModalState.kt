/*
 * Immutable view state holding a status, a group id and a member email, which default to Default
 * and empty strings.
 */
package app.group

import mvi.StateStatus
import mvi.ViewState

data class RemoveGroupMemberModalState(
    val stateStatus: StateStatus = StateStatus.Default,
    val groupId: String = "",
    val groupMemberEmail: String = ""
) : ViewState
