/*
 * Function object that dispatches each submitted email string to the view model host as
 * AddMembersEvent.SubmitEmail.
 */
package app.ui.groupmembers

import app.lifecycle.flow.ViewModelHost
import app.group.AddMembersEvent

internal class EmailSubmitSender(
    private val channel: ViewModelHost<AddMembersEvent>,
) : (String) -> Unit {
    override fun invoke(it: String) {
        channel.dispatch(AddMembersEvent.SubmitEmail(it))
    }
}
