/*
 * No-argument function object that dispatches AddMembersEvent.Opened; the content uses it as the
 * add button's click handler.
 */
package app.ui.groupmembers

import app.lifecycle.flow.ViewModelHost
import app.group.AddMembersEvent

internal class RetrySender(
    private val channel: ViewModelHost<AddMembersEvent>,
) : () -> Unit {
    override fun invoke() {
        channel.dispatch(AddMembersEvent.Opened)
    }
}
