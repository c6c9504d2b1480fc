/*
 * Function object that wraps each changed email query string in AddMembersEvent.EmailQueryChanged
 * and dispatches it to the view model host.
 */
package app.ui.groupmembers

import app.lifecycle.flow.ViewModelHost
import app.group.AddMembersEvent

internal class EmailChangedSender(
    private val channel: ViewModelHost<AddMembersEvent>,
) : (String) -> Unit {
    override fun invoke(it: String) {
        channel.dispatch(AddMembersEvent.EmailQueryChanged(it))
    }
}
