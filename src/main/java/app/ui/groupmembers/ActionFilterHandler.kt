package app.ui.groupmembers

import mvi.StateStatus
import app.group.GroupAddMembersState

/**
 * Drops removal actions on submitted emails while the view model is busy (its Idle status).
 */
internal class ActionFilterHandler(
    private val state: GroupAddMembersState,
    private val onAction: (GroupAddMembersState.SubmittedEmail) -> Unit,
) : (GroupAddMembersState.SubmittedEmail) -> Unit {
    override fun invoke(it: GroupAddMembersState.SubmittedEmail) {
        // Taps made during loading are ignored, not queued.
        if (state.stateStatus != StateStatus.Idle) {
            onAction(it)
        }
    }
}
