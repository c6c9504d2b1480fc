/*
 * Function object that dispatches AddMembersEvent.RemoveSubmittedEmail for the given email; the
 * content wraps it in ActionFilterHandler before giving it to the input.
 */
package app.ui.groupmembers

import app.lifecycle.flow.ViewModelHost
import app.group.AddMembersEvent
import app.group.GroupAddMembersState

internal class SelectionSender(
    private val channel: ViewModelHost<AddMembersEvent>,
) : (GroupAddMembersState.SubmittedEmail) -> Unit {
    override fun invoke(it: GroupAddMembersState.SubmittedEmail) {
        channel.dispatch(AddMembersEvent.RemoveSubmittedEmail(it))
    }
}
