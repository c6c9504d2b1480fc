package app.group

import base.viewmodel.ViewContract.StateStatus
import base.viewmodel.ViewContract.ViewState

/**
 * groupId defaults to an empty string until a group is set, so the state can be built before any
 * group is known.
 */
data class LeaveGroupModalState(
        val stateStatus: StateStatus = StateStatus.Initial,
        val groupId: String = ""
) : ViewState
