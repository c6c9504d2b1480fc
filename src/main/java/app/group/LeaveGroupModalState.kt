/*
 * State for a leave-group modal, which defaults to Initial status and an empty group id.
 */
package app.group

import mvi.StateStatus
import mvi.ViewState

data class LeaveGroupModalState(
        val stateStatus: StateStatus = StateStatus.Initial,
        val groupId: String = ""
) : ViewState
