/*
 * User inputs for the add-members screen: open and close signals, the typed email query,
 * submitting an email, and removing one already submitted.
 */
package app.group

import base.viewmodel.Event2 as ViewEvent

sealed class AddMembersEvent : ViewEvent {
    object Opened : AddMembersEvent()
    data class EmailQueryChanged(val query: String) : AddMembersEvent()
    object Closed : AddMembersEvent()
    data class SubmitEmail(val email: String) : AddMembersEvent()
    data class RemoveSubmittedEmail(val submittedEmail: GroupAddMembersState.SubmittedEmail) :
        AddMembersEvent()
}
